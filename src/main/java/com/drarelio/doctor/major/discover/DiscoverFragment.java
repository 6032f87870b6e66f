/*
 * Discover tab that lists fixed entry rows and opens a screen when one is tapped. The click
 * handler chooses the action by the tapped row's name. The name shared with DiscoverActivity's
 * title opens that activity, and the other handled name checks permissions before opening
 * SecondActivity. It sends no requests and creates no presenter.
 */
package com.drarelio.doctor.major.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.major.adapter.DiscoverFragmentAdapter;
import com.drarelio.doctor.major.bean.MyListBean;
import com.drarelio.doctor.major.qrcode.SecondActivity;
import com.drarelio.doctor.utils.CheckPermissionUtils;

import java.util.ArrayList;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private DiscoverFragmentAdapter mDiscoverAdapter;


    /**
     * @return A new instance of fragment DiscoverFragment.
     */
    public static Fragment newInstance() {
        Fragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        mDiscoverAdapter = new DiscoverFragmentAdapter(R.layout.adapter_my);
        rcList.setAdapter(mDiscoverAdapter);
        // The list holds a single row, and its name must match a case in the click handler's
        // switch to do anything.
        ArrayList<MyListBean> myListBeans = new ArrayList<>();
        myListBeans.add(new MyListBean(getResources().getDrawable(R.drawable.icon_discover_jiankang), "健康科普"));
        mDiscoverAdapter.setNewInstance(myListBeans);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mDiscoverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyListBean myListBean = mDiscoverAdapter.getItem(position);
                // The action depends on the label text, so a row whose name has no case does
                // nothing.
                switch (myListBean.getName()) {
                    case "健康科普":
                        startActivity(new Intent(mContext, DiscoverActivity.class));
                        break;
                    case "扫一扫":
                        initPermission();
                        break;
                }

            }
        });
    }

    private void initPermission() {
        //动态获取权限
        String[] permissions = CheckPermissionUtils.checkPermission(mContext);
        // An empty array from checkPermission means nothing is left to request, so the scanner
        // opens at once, and its result comes back under request code 596.
        if (permissions.length == 0) {
            //权限已经都通过了，可以将程序继续打开了
            Intent intent = new Intent(mContext, SecondActivity.class);
            // mContext must be an Activity here, because both this call and
            // ActivityCompat.requestPermissions take one.
            mContext.startActivityForResult(intent, 596);
        } else {
            //结果回调到onRequestPermissionsResult
            ActivityCompat.requestPermissions(mContext, permissions, 100);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment__new_discover;
    }
}
