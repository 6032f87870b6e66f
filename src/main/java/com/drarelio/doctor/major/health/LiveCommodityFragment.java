/*
 * Lists the children of one config node passed in at creation. newInstance stores the node in the
 * arguments Bundle, which the framework keeps across fragment recreation. initView reads it back
 * and shows its children in a vertical list through LiveCommodityAdapter. No presenter is made, so
 * no request is sent and the list never changes after setup.
 */
package com.drarelio.doctor.major.health;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.adapter.LiveCommodityAdapter;
import com.drarelio.doctor.major.bean.HomeConfigBean;

import java.util.List;

public class LiveCommodityFragment extends BaseFragment {

    @BindView(R.id.rc_list)
    RecyclerView rcList;

    private LiveCommodityAdapter mLiveCommodityAdapter;


    public static LiveCommodityFragment newInstance(HomeConfigBean.DataBean.ChildrenBeanX bean) {

        Bundle args = new Bundle();
        // putSerializable needs a Serializable value, so ChildrenBeanX must stay Serializable for
        // this call to compile.
        args.putSerializable("data", bean);
        LiveCommodityFragment fragment = new LiveCommodityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_live_commodity;
    }

    @Override
    protected void initView() {
        // The key and cast must match newInstance; a fragment created without newInstance has no
        // arguments here.
        HomeConfigBean.DataBean.ChildrenBeanX bean = (HomeConfigBean.DataBean.ChildrenBeanX) getArguments().getSerializable("data");
        List<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean> children = bean.getChildren();
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        mLiveCommodityAdapter = new LiveCommodityAdapter(R.layout.adapter_live_commodity);
        rcList.setAdapter(mLiveCommodityAdapter);
        // The adapter gets the bean's children list directly, set after the adapter is attached to
        // rcList.
        mLiveCommodityAdapter.setNewInstance(children);
    }

    @Override
    protected BasePresenter createPresenter() {
        // A null presenter is returned because nothing in this fragment calls mPresenter.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
