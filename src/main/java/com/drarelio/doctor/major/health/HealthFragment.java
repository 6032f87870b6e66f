/*
 * Shows the live tab as one image. On view setup it asks the presenter for home config under a
 * fixed code. The callback loads the image URL from the first entry's first detail link into img.
 * Tapping the image opens a mini program through ShareUtils with Config.sCONSTANTLY_LIVE and an
 * empty second argument.
 */
package com.drarelio.doctor.major.health;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.utils.ShareUtils;

/**
 * 名称：直播
 *
 */
public class HealthFragment extends BaseFragment<HealthPresenter> implements HealthContract.View {

    @BindView(R.id.img)
    ImageView img;

    public static Fragment newInstance() {
        HealthFragment fragment = new HealthFragment();
        Bundle bundle = new Bundle();
        // An empty Bundle still makes getArguments non-null for this fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health;
    }

    @Override
    protected void initView() {
        // The response comes back asynchronously through getHomeConfig below, so img starts out
        // empty.
        mPresenter.getHomeConfig("005");
    }

    @Override
    protected HealthPresenter createPresenter() {
        return new HealthPresenter(this);
    }

    @Override
    public void getHomeConfig(HomeConfigBean homeConfigBean) {
        // Walks data[0].homeConfigDetails[0].linke, checking each step for null or empty; if any
        // check fails, img is left unchanged and nothing is shown.
        if (homeConfigBean.getData()!=null && homeConfigBean.getData().size()>0 && homeConfigBean.getData().get(0).getHomeConfigDetails()!=null && homeConfigBean.getData().get(0).getHomeConfigDetails().size()>0 && homeConfigBean.getData().get(0).getHomeConfigDetails().get(0).getLinke() !=null) {
            GlideLoader.loadImgAll(homeConfigBean.getData().get(0).getHomeConfigDetails().get(0).getLinke().getImageUrl(), img);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.img)
    public void onViewClicked() {
        ShareUtils.getInstance().startMiniProgram(Config.sCONSTANTLY_LIVE, "");
    }
}
