/*
 * Shows one patient's record: a header (avatar, name, sex and age) and four tabs, each a
 * HealthRecordFragment2 built from its tab index and the patient id. The patient arrives as a
 * FamilyListBean.DataBean in the "data" extra. Tapping the user row opens FamilyListActivity to
 * pick another member. On that result the header is redrawn and a RecordHealthBean is posted on
 * the "my_health_record" LiveDataBus channel, while the tabs themselves are not rebuilt.
 */
package com.drarelio.doctor.major.record;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.RecordHealthBean;
import com.drarelio.doctor.major.family.FamilyListActivity;
import com.drarelio.doctor.major.my.health.HealthRecordFragment2;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;
import com.drarelio.doctor.major.weight.ViewPageComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecordDetailsActivity extends BaseActivity {


    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_sex_and_age)
    TextView txtSexAndAge;
    @BindView(R.id.img_service)
    ImageView imgService;
    @BindView(R.id.tab_health_record)
    TabLayout tabHealthRecord;
    @BindView(R.id.viewpager_health_record)
    AutoHeightViewPager viewpagerHealthRecord;
    @BindView(R.id.img_head)
    CircleImageView imgHead;

    /**
     * Set from the intent in initView and replaced by the picker result in onActivityResult.
     */
    private FamilyListBean.DataBean mHealthRecordBean;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getActivityTitle() {
        return "档案详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_record_details;
    }

    @Override
    public void initView() {
        // A missing extra leaves this null, and initData then skips all setup, leaving the header
        // and tabs empty.
        mHealthRecordBean = (FamilyListBean.DataBean) getIntent().getSerializableExtra("data");
        initData();
    }

    private void initData() {
        if (mHealthRecordBean != null) {
            ArrayList<String> titles = new ArrayList<>();
            titles.add("健康数据");
            titles.add("预警消息");
            titles.add("服务计划");
            titles.add("评估报告");

            GlideLoader.loadHead(mHealthRecordBean.getAvatarUrl(), imgHead);
            txtName.setText(mHealthRecordBean.getPatientName());
            String sexTypeName = mHealthRecordBean.getSexTypeName();
            // Sex name, three spaces, age and "岁", e.g. age 30 gives "<sex>   30岁".
            txtSexAndAge.setText(sexTypeName + "   " + mHealthRecordBean.getAge() + "岁");

            FsFragmentAdapter fsFragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());

            // Tab index i runs 0 to 3 and matches the title at the same position, so each fragment
            // gets the index of its own tab.
            for (int i = 0; i < titles.size(); i++) {
                fsFragmentAdapter.addFragment(HealthRecordFragment2.newInstance(i, mHealthRecordBean.getPatientId()), titles.get(i));
            }

            // ViewPageComment ties the adapter, titles, pager and tab layout together; tabs are
            // built only here, once.
            new ViewPageComment(mActivity, fsFragmentAdapter, titles, viewpagerHealthRecord, tabHealthRecord)
                    .vpSetHomeData();
        }
    }


    @OnClick(R.id.rl_user)
    public void onViewClicked() {
        Intent intent = new Intent(mActivity, FamilyListActivity.class);
        intent.putExtra("action", "record");
        // Request code 200 is the one checked in onActivityResult; the "record" action is passed
        // to the list screen.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result code 1000 counts as a pick; any other result, including
        // back, leaves the screen unchanged.
        if (requestCode == 200 && resultCode == 1000) {
            mHealthRecordBean = (FamilyListBean.DataBean) data.getSerializableExtra("data");
            // Defaults to 0 when the list screen sent no position.
            int position = data.getIntExtra("position", 0);
            GlideLoader.load(mHealthRecordBean.getAvatarUrl(), imgHead);
            txtName.setText(mHealthRecordBean.getPatientName());
            String sexTypeName = mHealthRecordBean.getSexTypeName();
            txtSexAndAge.setText(sexTypeName + "   " + mHealthRecordBean.getAge() + "岁");
            // The fragments still hold the patient id they were created with; the new id and
            // position travel only in this bus message.
            LiveDataBus.get().with("my_health_record").postValue(new RecordHealthBean(position,mHealthRecordBean.getPatientId(),true));
        }
    }

    /**
     * No presenter drives this screen, so these BaseView hooks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }
}
