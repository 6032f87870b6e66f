/*
 * A form screen for adding a family member, or for editing one when a FamilyListBean.DataBean
 * arrives as the "data" intent extra. initView fills the form in edit mode, attaches the
 * listeners, and then starts a chain of three dictionary requests. Their answers arrive in
 * getDiscover and supply the ID-type, sex and relation choices. Text watchers, pickers and the
 * photo upload each set a has* flag and call isNextBtn, which enables save only when all the flags
 * it checks are true. Saving checks the ID number and phone, then passes every field to the
 * presenter's add or update call, whose callbacks show a toast and close the screen.
 */
package com.drarelio.doctor.major.family;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.dialog.ButtonListDialog;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.IdCardUtil;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.GetDiscoverBean;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.msg.chat.ChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 添加家庭成员
 */
public class AddFamilyActivity extends BaseActivity<AddFamilyPresenter> implements AddFamilyContract.View {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button3)
    RadioButton radioButton3;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.rl_relation)
    RelativeLayout rlRelation;
    @BindView(R.id.rl_marriage)
    RelativeLayout rlMarriage;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    /**
     * Stays "" unless an avatar upload succeeds, and is passed to the presenter as it is on both
     * add and update.
     */
    private String fileUploadId = "";//图片id
    /**
     * Names the dictionary whose answer is awaited. getDiscover moves it from id_card_type to sex
     * to relation_type, so each answer is read as belonging to the key current at that moment.
     */
    private String keyType = "id_card_type";//请求关键字
    private List<GetDiscoverBean.DataBean.ChildrenBean> mIDCardList;
    private List<GetDiscoverBean.DataBean.ChildrenBean> mRelationData;
    /**
     * Entries 0, 1 and 2 line up with radio_button1, radio_button2 and radio_button3, so this list
     * needs at least three children.
     */
    private List<GetDiscoverBean.DataBean.ChildrenBean> mSexData;
    private ArrayList<String> mMarriageNameList;
    private boolean hasPhoto = true; //图片
    private boolean hasName = false;//姓名
    private boolean hasCardType = false; //身份证类型
    private boolean hasCardNumber = false; //身份证号码
    private boolean hasSex = false; //性别
    private boolean hasRelation = false; //关系
    private boolean hasBirthday = false; //时间
    private boolean hasPhone = false; //手机号
    /**
     * True for a new member and false once edit data arrives. saveData uses it to choose between
     * setFamilyData and updateFamilyData.
     */
    private boolean mIsSave = true; //是否是添加
    /**
     * Set on the first non-empty ID text and never reset, so the focus-loss check runs after any
     * typing at all.
     */
    private boolean isCardInput = false; //身份证号码是否输入过
    private String relationTypeDictionaryId; //关系id
    private String sexTypeValue; //性别
    private String sexTypeDictionaryId; //性别id
    private String mBirthday; //生日
    private String mIdCardType; //证件类型
    /**
     * Holds the string code "0", "1" or "2", which is also the index of the matching name in
     * mMarriageNameList. The default "0" pairs with 未知.
     */
    private String mMaritalStatus = "0"; // 婚姻状况
    private FamilyListBean.DataBean mData;
    private String mPatientId;
    private ChatModel chatModel;

    @Override
    protected AddFamilyPresenter createPresenter() {
        return new AddFamilyPresenter(this);
    }


    @Override
    public void initView() {
        mMarriageNameList = new ArrayList<>();
        mMarriageNameList.add("未知");
        mMarriageNameList.add("未婚");
        mMarriageNameList.add("已婚");
        mData = (FamilyListBean.DataBean) getIntent().getSerializableExtra("data");
        if (mData != null) {
            // All flags are set directly because initListener runs later in initView, so the
            // setText calls below do not fire any watcher.
            mIsSave = false;
            hasPhoto = true;//照片
            hasName = true; //姓名
            hasCardType = true; //身份证类型
            hasCardNumber = true; //身份证号码
            hasSex = true; //性别
            hasRelation = true; //关系
            hasBirthday = true; //时间
            hasPhone = true; //手机号
            // Save is enabled before the fields are filled, since every checked flag is already
            // true.
            isNextBtn();
            mPatientId = mData.getPatientId();
            sexTypeDictionaryId = mData.getSexTypeDictionaryId();//性别id
            sexTypeValue = mData.getSexTypeName();//性别
            relationTypeDictionaryId = mData.getRelationTypeDictionaryId();//关系id
            mBirthday = mData.getBirthday();//生日
            mIdCardType = mData.getIdCardType();//身份证类型
            GlideLoader.loadHead(mData.getAvatarUrl(), imgHead);
            edName.setText(mData.getPatientName());
            tvCardType.setText(mData.getIdCardTypeName());
            edIdCard.setText(mData.getIdCardNumber());
            tvTime.setText(mBirthday);
            // The stored status becomes the string code and also serves as a list index, so it
            // must be 0 to 2. For example, 2 gives code "2" and shows 已婚.
            mMaritalStatus = mData.getMaritalStatus() + "";
            tvMarriage.setText(mMarriageNameList.get(mData.getMaritalStatus()));
            // The radio button is chosen by the stored sex name. The group listener is not
            // attached yet, so sexTypeValue and sexTypeDictionaryId keep the values taken from
            // mData.
            if (mData.getSexTypeName().equals("男")) {
                radioButton1.setChecked(true);
            } else if (mData.getSexTypeName().equals("女")) {
                radioButton2.setChecked(true);
            } else {
                radioButton3.setChecked(true);
            }
            tvRelation.setText(mData.getRelationTypeName());
            edPhone.setText(mData.getMobile());
        }
        chatModel = new ChatModel();
        initListener();
        // The first request. Each answer in getDiscover issues the next one.
        mPresenter.setDiscover(keyType);
    }


    /**
     * 监听
     */
    private void initListener() {
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Raw length is used, so text made only of spaces still counts as a name. saveData
                // trims before sending.
                if (editable.toString().length() > 0) {
                    hasName = true;
                } else {
                    hasName = false;
                }
                isNextBtn();
            }
        });
        edIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field sets hasCardNumber false, which disables save until a number
                // is typed again.
                if (editable.toString().length() > 0) {
                    isCardInput = true;
                    hasCardNumber = true;
                } else {
                    hasCardNumber = false;
                }
                isNextBtn();
            }
        });
        // Validation happens only on focus loss, so a field that never loses focus is checked
        // again in saveData.
        edIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点时校验身份证号并填入生日
                    if (isCardInput) {
                        String cardType = tvCardType.getText().toString().trim();
                        // Other ID types skip both the check and the birthday fill.
                        if (!TextUtils.isEmpty(cardType) && cardType.equals("身份证")) {
                            if (!IdCardUtil.isRealIDCard(edIdCard.getText().toString())) {
                                // Clearing the text fires the ID watcher, which sets hasCardNumber
                                // false and disables save.
                                edIdCard.setText("");
                                tvTime.setText("");
                                ToastUtils.showToast("请输入正确的身份证");
                            } else {
                                String birthday = new IdCardUtil(edIdCard.getText().toString()).getBirthday();
                                // The first four characters are taken as the year, the next two as
                                // the month and the rest as the day. For example, "19900115"
                                // becomes "1990-01-15", the same shape getTime produces.
                                if (!TextUtils.isEmpty(birthday) && birthday.length() > 6) {
                                    String year = birthday.substring(0, 4);
                                    String month = birthday.substring(4, 6);
                                    String day = birthday.substring(6, birthday.length());
                                    mBirthday = year + "-" + month + "-" + day;
                                    tvTime.setText(mBirthday);
                                }
                            }
                        }
                    }
                }
            }
        });
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also runs when the relation picker sets or clears the phone text.
                if (editable.toString().length() > 0) {
                    hasPhone = true;
                } else {
                    hasPhone = false;
                }
                isNextBtn();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changes are ignored until the sex dictionary holds at least three entries. Any
                // button other than the first two maps to entry 2.
                if (mSexData != null && mSexData.size() >= 3) {
                    hasSex = true;
                    isNextBtn();
                    if (checkedId == R.id.radio_button1) {
                        sexTypeValue = mSexData.get(0).getDictionaryValue();
                        sexTypeDictionaryId = mSexData.get(0).getDictionaryId();
                    } else if (checkedId == R.id.radio_button2) {
                        sexTypeValue = mSexData.get(1).getDictionaryValue();
                        sexTypeDictionaryId = mSexData.get(1).getDictionaryId();
                    } else {
                        sexTypeValue = mSexData.get(2).getDictionaryValue();
                        sexTypeDictionaryId = mSexData.get(2).getDictionaryId();
                    }

                }
            }
        });
    }

    //判断是否可以点击下一步
    private void isNextBtn() {
        // hasBirthday is not part of this check, so a missing birthday does not keep
        // save disabled. hasPhoto starts true, so a photo is not required either.
        if (hasPhoto && hasName && hasCardType && hasCardNumber
                && hasSex && hasRelation && hasPhone) {
            btnSave.setEnabled(true);
            btnSave.setClickable(true);
        } else {
            btnSave.setEnabled(false);
            btnSave.setClickable(false);
        }
    }


    /**
     * btn_save can only be reached while isNextBtn has it enabled.
     */
    @OnClick({R.id.btn_save, R.id.img_head, R.id.rl_card_type, R.id.rl_relation
            , R.id.rl_time, R.id.rl_marriage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveData();
                break;
            case R.id.img_head: //选取图片
                startOpenPhoto();
                break;
            case R.id.rl_card_type: //选取身份证类型
                ArrayList<String> idTypeList = new ArrayList<>();
                // If the ID-type dictionary has not loaded, the bottom list opens with no items.
                if (mIDCardList != null && mIDCardList.size() > 0) {
                    for (int i = 0; i < mIDCardList.size(); i++) {
                        idTypeList.add(mIDCardList.get(i).getDictionaryName());
                    }
                }
                DialogUtils.getInstance().showBottomList(this, idTypeList
                        , new ButtonListDialog.onClickListener() {
                            @Override
                            public void onItemClickListener(int position) {
                                tvCardType.setText(mIDCardList.get(position).getDictionaryName());
                                mIdCardType = mIDCardList.get(position).getDictionaryId();
                                // A new type clears the number. The ID watcher then sets
                                // hasCardNumber false, so the number must be typed again under the
                                // new type.
                                edIdCard.setText("");
                                hasCardType = true;
                                isNextBtn();
                            }
                        });
                break;
            case R.id.rl_marriage: //选取婚姻
                initMarriage();
                break;
            case R.id.rl_relation: //选取关系
                initRelation();
                break;
            case R.id.rl_time: //出生日期
                initTime();
                break;
        }
    }

    //选择婚姻
    private void initMarriage() {
        // These codes are index-aligned with mMarriageNameList, so one picker position selects
        // both the code and its label.
        List<String> marriageTypeList = new ArrayList<>();
        marriageTypeList.add("0");
        marriageTypeList.add("1");
        marriageTypeList.add("2");
        DialogUtils.getInstance().showOptionsPickerView(mActivity, mMarriageNameList
                , new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        mMaritalStatus = marriageTypeList.get(option1);
                        tvMarriage.setText(mMarriageNameList.get(option1));
                    }
                });
    }

    //保存数据
    private void saveData() {
        // Repeats the focus-loss check, so an invalid 身份证 number is caught even if the field never
        // lost focus.
        if (tvCardType.getText().toString().trim().equals("身份证")
                && !IdCardUtil.isRealIDCard(edIdCard.getText().toString())) {
            edIdCard.setText("");
            tvTime.setText("");
            ToastUtils.showToast("请输入正确的身份证");
            return;
        }
        String eName = edName.getText().toString().trim();
        String eIdCard = edIdCard.getText().toString().trim();
        String ePhone = edPhone.getText().toString().trim();
        // The phone must pass Utils.isPhoneNumberValid. Otherwise nothing is sent and the form
        // stays as it is.
        if (!Utils.isPhoneNumberValid(ePhone)) {
            ToastUtils.showToast("请输入正确手机号");
            return;
        }
        // Both calls take the same fields. Only the update call also receives mPatientId, which is
        // set only in edit mode.
        if (mIsSave) {//保存
            mPresenter.setFamilyData(fileUploadId,
                    mBirthday, eIdCard, mIdCardType, ePhone, eName,
                    relationTypeDictionaryId, sexTypeDictionaryId,
                    sexTypeValue, mMaritalStatus);
        } else {//更新
            mPresenter.updateFamilyData(mPatientId, fileUploadId,
                    mBirthday, eIdCard, mIdCardType, ePhone, eName,
                    relationTypeDictionaryId, sexTypeDictionaryId,
                    sexTypeValue, mMaritalStatus);
        }
    }


    /**
     * 选择关系
     */
    private void initRelation() {
        // Until the relation dictionary loads, a tap does nothing.
        if (mRelationData != null && mRelationData.size() > 0) {
            ArrayList<String> relationList = new ArrayList<>();
            for (int i = 0; i < mRelationData.size(); i++) {
                relationList.add(mRelationData.get(i).getDictionaryName());
            }
            DialogUtils.getInstance().showOptionsPickerView(mActivity, relationList
                    , new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3, View v) {
                            hasRelation = true;
                            relationTypeDictionaryId = mRelationData.get(option1).getDictionaryId();
                            // The two trailing spaces affect only the label. The id sent on save
                            // comes from relationTypeDictionaryId.
                            tvRelation.setText(mRelationData.get(option1).getDictionaryName() + "  ");
                            //选择了本人，显示本人手机号
                            if (mRelationData.get(option1).getDictionaryName().equals("本人")) {
                                // setText fires the phone watcher, which updates hasPhone. A
                                // missing user info object, or any other relation, leaves the
                                // phone empty, so it must be typed.
                                edPhone.setText(Constants.mUserInfo == null ? "" : Constants.mUserInfo.getMobile());
                            } else {
                                edPhone.setText("");
                            }
                            isNextBtn();
                        }
                    });
        }
    }

    /**
     * 生日
     */
    private void initTime() {
        // Picking a date overwrites any birthday derived from the ID number.
        DialogUtils.getInstance().showBirthdayDialog(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                hasBirthday = true;
                tvTime.setText(getTime(date));
                mBirthday = getTime(date);
                isNextBtn();
            }
        });
    }

    private String getTime(Date date) {
        // A new formatter is built on every call. The yyyy-MM-dd pattern matches the format built
        // from the ID birthday.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * 选择头像图片
     */
    private void startOpenPhoto() {
        OpenPhotoUtils.getInstance().startOpenPhoto(mActivity, 1, 1,
                true, true,
                null, new OnResultCallbackListener() {
                    @Override
                    public void onResult(List list) {
                        // Only the first selected item is uploaded. An empty result does nothing.
                        if (list.size() > 0) {
                            //上传
                            LocalMedia localMedia = (LocalMedia) list.get(0);
                            String path = localMedia.getAndroidQToPath();
                            uploadFileToML(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    //上传文件
    private void uploadFileToML(String path) {
        // The upload result arrives asynchronously. Until it succeeds, the avatar and fileUploadId
        // keep their earlier values.
        chatModel.uploadFileToML(path, new ChatModel.UploadFileListener() {
            @Override
            public void onSuccess(UploadBean bean) {
                // This local variable shadows the field, so the field is assigned through
                // AddFamilyActivity.this.
                String fileUploadId = bean.getData().getFileUploadId();
                AddFamilyActivity.this.fileUploadId = fileUploadId;//上传的图片id
                String imgUrl = bean.getData().getThumbnailUrl();
                GlideLoader.loadHead(imgUrl, imgHead);
                hasPhoto = true;
                isNextBtn();
            }

            @Override
            public void onError(String msg) {
                // On failure only the message is shown. The earlier image and id stay in place.
                ToastUtils.showToast(msg);
            }
        });

    }

    //获取字典
    @Override
    public void getDiscover(GetDiscoverBean bean) {
        // Empty data ends the chain, so later dictionaries stay null. The pickers and the sex
        // listener check for null before using them.
        if (bean.getData().size() > 0) {
            GetDiscoverBean.DataBean dataBean = bean.getData().get(0);
            if (keyType.equals("id_card_type")) { //证件类型
                mIDCardList = dataBean.getChildren();
                keyType = "sex";
                mPresenter.setDiscover(keyType);
            } else if (keyType.equals("sex")) { //性别
                mSexData = dataBean.getChildren();
                // A new member defaults to entry 2 and radio_button3. The listener is attached by
                // now, so setChecked also runs it and sets the same values again.
                if (mData == null) {
                    //默认选中未知
                    sexTypeValue = mSexData.get(2).getDictionaryValue();
                    sexTypeDictionaryId = mSexData.get(2).getDictionaryId();
                    radioButton3.setChecked(true);
                    hasSex = true;
                }
                keyType = "relation_type";
                mPresenter.setDiscover(keyType);
            } else if (keyType.equals("relation_type")) { //关系
                mRelationData = dataBean.getChildren();
            }
        }
    }

    /**
     * The presenter's success callback for an add. The toast is shown and the screen closes.
     */
    @Override
    public void addFamilySucceed() {
        ToastUtils.showToast("添加成功");
        finish();
    }

    /**
     * The update counterpart of addFamilySucceed. It also closes the screen after its toast.
     */
    @Override
    public void updateFamily() {
        ToastUtils.showToast("更新成功");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views after the base
        // class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public String getActivityTitle() {
        return "添加家庭成员";
    }

    @Override
    protected int getLayout() {
        // Supplies the layout that must contain every view id bound above.
        return R.layout.activity_add_family;
    }
}
