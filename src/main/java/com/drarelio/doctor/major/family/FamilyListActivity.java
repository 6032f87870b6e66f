/*
 * Shows the current user's family members. Depending on the launching intent, a tapped member is
 * either opened for editing or returned to the caller as a picked result. Each onResume reloads
 * the list through FamilyListPresenter, so changes made in AddFamilyActivity show up when the user
 * comes back. Delete taps go to the presenter, and the view callbacks then update the adapter.
 */
package com.drarelio.doctor.major.family;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.adapter.FamilyListAdapter;
import com.drarelio.doctor.major.bean.FamilyListBean;

import java.util.List;

public class FamilyListActivity extends BaseActivity<FamilyListPresenter> implements FamilyListContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private FamilyListAdapter mFamilyListAdapter;
    /**
     * Value of the "action" extra. Empty or absent means edit mode; any other value means pick
     * mode.
     */
    private String mAction;

    @Override
    protected FamilyListPresenter createPresenter() {
        return new FamilyListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_family_list;
    }

    @Override
    public void initView() {
        mAction = getIntent().getStringExtra("action");
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mFamilyListAdapter = new FamilyListAdapter(R.layout.adapter_family_list);
        rcList.setAdapter(mFamilyListAdapter);
        setAdapterEmptyView(mFamilyListAdapter);
        // Both ids must be registered here, or the adapter does not report taps on them to the
        // listener below.
        mFamilyListAdapter.addChildClickViewIds(R.id.rl_layout, R.id.btnDelete);
        mFamilyListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_layout) {
                // Edit mode: opens AddFamilyActivity with the tapped member under the "data"
                // extra.
                if (TextUtils.isEmpty(mAction)){
                    Intent intent = new Intent(mActivity, AddFamilyActivity.class);
                    intent.putExtra("data", mFamilyListAdapter.getData().get(position));
                    startActivity(intent);
                }else {
                    FamilyListBean.DataBean dataBean = mFamilyListAdapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("data",dataBean);
                    intent.putExtra("position", position);
                    setResult(1000, intent);
                    finish();
                }
            }else if (view.getId() == R.id.btnDelete){
                // deleteFamilyStatus removes the row by this member's id once the server confirms.
                mPresenter.deleteFamily(mFamilyListAdapter.getData().get(position).getUserPatientId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after each return from another screen, so a member added or
        // edited elsewhere is fetched again rather than patched in locally.
        mPresenter.setFamilyListData();
    }

    @Override
    public String getActivityTitle() {
        return "家庭成员列表";
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, AddFamilyActivity.class));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String err) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getFamilyListData(FamilyListBean data) {
        // setNewInstance replaces the adapter's whole list with the server's list, discarding any
        // rows removed locally since the last load.
        List<FamilyListBean.DataBean> familyListData = data.getData();
        mFamilyListAdapter.setNewInstance(familyListData);
    }

    @Override
    public void deleteFamilyStatus(String userPatientId) {
        // Removes the row locally only. Other deletes or a reload may have moved it since the tap.
        List<FamilyListBean.DataBean> list = mFamilyListAdapter.getData();
        // Example: rows with ids a, b, c and a delete of b. The loop matches at i = 1, removes
        // that row and stops, and c moves to position 1. An id that no longer appears leaves the
        // list untouched.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(userPatientId, list.get(i).getUserPatientId())) {
                mFamilyListAdapter.removeAt(i);
                break;
            }
        }
    }
}
