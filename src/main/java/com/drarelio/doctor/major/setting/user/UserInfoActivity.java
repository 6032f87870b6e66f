/*
 * Lets the user view and edit their profile: name, sex, ID-document type and number, and avatar.
 * On start it fills the form from the cached Constants.mUserInfo and asks the presenter for the
 * id_card_type dictionary, whose entries arrive through getDiscover and feed the type picker.
 * Picking a picture uploads it through ChatModel and keeps the returned thumbnail URL. Saving
 * checks the form and sends it through the presenter. When the server accepts, updateResult copies
 * the saved values into the cached user info and closes the screen.
 */
package com.drarelio.doctor.major.setting.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.dialog.ButtonListDialog;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.IdCardUtil;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.GetDiscoverBean;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.bean.UserInfoBean;
import com.drarelio.doctor.major.msg.chat.ChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button3)
    RadioButton radioButton3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Children of the first dictionary entry returned for id_card_type. It is null until
     * getDiscover gets a non-empty list, and it is indexed by the positions shown in the picker.
     */
    private List<GetDiscoverBean.DataBean.ChildrenBean> mIDCardList;
    private String mIdCardType;//所选证件类型
    /**
     * Sex code sent to the server: "1" for 男, "2" for 女, "0" for anything else. The radio group
     * listener set in initView keeps it in step with the buttons.
     */
    private String sexKey;
    /**
     * Snapshot of the name and number taken on save, so updateResult writes to the cache exactly
     * what was sent.
     */
    private String name;
    private String idCard;
    private ChatModel mChatModel;//聊天模型
    /**
     * Thumbnail URL of the last uploaded picture. It stays null when no new picture was chosen,
     * and then updateResult keeps the cached avatar.
     */
    private String avatarUrl;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public String getActivityTitle() {
        return "个人信息";
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        mChatModel = new ChatModel();
        // The dictionary request goes out before the form is filled, and its answer arrives later
        // through getDiscover.
        mPresenter.setDiscover("id_card_type");
        if (Constants.mUserInfo != null) {
            UserInfoBean.DataBean dataBean = Constants.mUserInfo;
            GlideLoader.loadHead(dataBean.getAvatarUrl(), imgHead);
            // The name is saved as nickName, so it is shown when there is no real name.
            edName.setText(TextUtils.isEmpty(dataBean.getRealName()) ? dataBean.getNickName() : dataBean.getRealName());
            // Example: a cached sexName of 女 checks the second button and sets sexKey to "2". Any
            // other value, such as 未知, falls through to "0".
            if (dataBean.getSexName().equals("男")) {
                sexKey = "1";
                radioButton1.setChecked(true);
            } else if (dataBean.getSexName().equals("女")) {
                sexKey = "2";
                radioButton2.setChecked(true);
            } else {
                sexKey = "0";
                radioButton3.setChecked(true);
            }
            edIdCard.setText(dataBean.getIdCardNumber());
            tvCardType.setText(dataBean.getIdCardTypeName());
        }
        // The listener is attached after the initial setChecked calls, which is why sexKey was set
        // by hand above; from here on only the user's changes update it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button1) {
                    sexKey = "1";
                } else if (checkedId == R.id.radio_button2) {
                    sexKey = "2";
                } else {
                    sexKey = "0";
                }
            }
        });
    }



    @OnClick({R.id.rl_card_type,R.id.btn_save,R.id.img_head,R.id.tv_card_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                name = edName.getText().toString();
                // The type is read from the label, so the ID check below runs only while the label
                // reads 身份证.
                String cardType=tvCardType.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }
                idCard=edIdCard.getText().toString();
                // An empty number passes, so the number can be cleared. A non-empty number under
                // 身份证 must pass IdCardUtil.isRealIDCard.
                if (cardType.equals("身份证")&&!TextUtils.isEmpty(idCard)&&!IdCardUtil.isRealIDCard(idCard)){
                    ToastUtils.showToast("请输入正确的身份证号");
                    return;
                }
                // The typed name is passed as the nickName argument. avatarUrl is null here unless
                // a picture was uploaded on this visit.
                mPresenter.updateUserInfo(avatarUrl,idCard,name,sexKey,mIdCardType);
                break;
            case R.id.img_head:
                startOpenPhoto();
                break;
            case R.id.tv_card_type://证件类型
                // Labels are built in the same order as mIDCardList, so the position the dialog
                // returns picks the same entry. Before the dictionary loads, this list is empty.
                ArrayList<String> idCardList = new ArrayList<>();
                if (mIDCardList != null && mIDCardList.size() > 0) {
                    for (int i = 0; i < mIDCardList.size(); i++) {
                        idCardList.add(mIDCardList.get(i).getDictionaryName());
                    }
                }
                DialogUtils.getInstance().showBottomList(UserInfoActivity.this, idCardList, new ButtonListDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        tvCardType.setText(mIDCardList.get(position).getDictionaryName());
                        mIdCardType = mIDCardList.get(position).getDictionaryId();
                        // Changing the type clears the number, so a number typed for one type is
                        // not saved under another.
                        edIdCard.setText("");
                    }
                });
        }
    }
    /**
     * 跳转相册
     */
    private void startOpenPhoto() {
        OpenPhotoUtils.getInstance().startOpenPhoto(mActivity, 1, 1, true, true, null, new OnResultCallbackListener() {
            @Override
            public void onResult(List result) {
                List<LocalMedia> selectList = result;
                // Only the first selected item is used, and its getAndroidQToPath value is what
                // gets uploaded.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    String path = media.getAndroidQToPath();
                    uploadFileToML(path);
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * 上传媒体资源
     *
     * @param path 本地文件路径
     */
    private void uploadFileToML(final String path) {

        mChatModel.uploadFileToML(path, new ChatModel.UploadFileListener() {
            @Override
            public void onSuccess(UploadBean bean) {
                // The new picture shows on screen and lands in avatarUrl only after the upload
                // succeeds. It reaches the profile only when Save is pressed afterwards.
                GlideLoader.loadHead(bean.getData().getThumbnailUrl(), imgHead);
                avatarUrl=bean.getData().getThumbnailUrl();
            }

            @Override
            public void onError(final String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
    @Override
    public void updateResult() {
        // With no cached user info there is nothing to write back; the My tab loads it again.
        if (Constants.mUserInfo == null) {
            finish();
            return;
        }
        // The cached avatar is overwritten only when a new one was uploaded.
        if (!TextUtils.isEmpty(avatarUrl)){
            Constants.mUserInfo.setAvatarUrl(avatarUrl);
        }
        // Name and number come from the values captured on Save, but the type name is read from
        // the label as it is now.
        Constants.mUserInfo.setRealName(name);
        Constants.mUserInfo.setIdCardNumber(idCard);
        Constants.mUserInfo.setIdCardTypeName(tvCardType.getText().toString().trim());

        // Reverses the mapping in initView, so reopening this screen checks the same radio button.
        switch (sexKey){
            case "1":
                Constants.mUserInfo.setSexName("男");
                break;
            case "2":
                Constants.mUserInfo.setSexName("女");
                break;
            case "0":
                Constants.mUserInfo.setSexName("未知");
                break;
        }
        finish();
    }

    @Override
    public void getDiscover(GetDiscoverBean bean) {
        // Only the first dictionary entry is used. An empty data list leaves mIDCardList as it
        // was, so the picker stays empty.
        if (bean.getData().size() > 0) {
            mIDCardList = bean.getData().get(0).getChildren();
        }
    }
}
