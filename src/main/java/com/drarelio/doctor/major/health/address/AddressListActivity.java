/*
 * Shows the user's saved addresses. It either opens a tapped address for editing or, when started
 * with isOrder true, returns that address to the caller. The list is fetched on every onResume and
 * arrives through getUserAddressLists, which replaces the adapter data. The add button and the
 * edit icon open AddAddressActivity, and the saves and deletes made there appear here when this
 * screen resumes.
 */
package com.drarelio.doctor.major.health.address;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.adapter.LocationAddressAdapter;
import com.drarelio.doctor.major.bean.AddressListBean;

public class AddressListActivity extends BaseActivity<AddressListPresenter> implements AddressListContract.View {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.add_address)
    TextView addAddress;

    private LocationAddressAdapter mLocationAddressAdapter;

    /**
     * Chooses what a row tap does; it is set once from the launching intent's "isOrder" extra and
     * is false when that extra is absent.
     */
    private boolean isOrder = false;

    @Override
    protected String getActivityTitle() {
        return "管理收货地址";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected void initView() {
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mLocationAddressAdapter = new LocationAddressAdapter(R.layout.adapter_location_address, false);
        rcList.setAdapter(mLocationAddressAdapter);
        setAdapterEmptyView(mLocationAddressAdapter);
        mLocationAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AddressListBean.DataBean addressData = mLocationAddressAdapter.getItem(position);
                if (isOrder == false) {
                    // Browsing mode: a row tap opens the editor with that address.
                    AddAddressActivity.startAction(mActivity, addressData);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", addressData);
                    // Picking mode: the caller receives result code 1001 with the address in the
                    // "data" extra, and this screen closes.
                    setResult(1001, intent);
                    finish();
                }
            }
        });
        mLocationAddressAdapter.addChildClickViewIds(R.id.img_compile);
        // The edit icon opens the editor in both modes, including picking mode.
        mLocationAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_compile) {
                AddressListBean.DataBean addressData = mLocationAddressAdapter.getItem(position);
                AddAddressActivity.startAction(mActivity, addressData);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up changes made in AddAddressActivity after it finishes.
        mPresenter.getUserAddressLists();
    }

    @OnClick(R.id.add_address)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, AddAddressActivity.class));
    }

    @Override
    public void getUserAddressLists(AddressListBean bean) {
        // A response without data leaves the current list as shown.
        if (bean.getData() != null) {
            mLocationAddressAdapter.setNewInstance(bean.getData());
        }
    }

    /**
     * No create, update or delete is started from this screen, so this callback has nothing to do.
     */
    @Override
    public void createResult() {

    }

}
