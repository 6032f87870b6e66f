/*
 * Shows a two-pane clinic screen: the left list holds groups of entries from a home-config
 * request, and the right list holds hospitals for the checked entry. initView wires both lists,
 * requests the config and observes the LiveDataBus key "clinic_item_left" for events carrying a
 * group index and a child index. getHomeConfig and getHospital are the presenter's callbacks. The
 * first fills the left list and preselects its first child. The second fills the right list. Each
 * selection event moves the check flags inside the left adapter's beans and then either requests
 * hospitals for the new child or clears the right list.
 */
package com.drarelio.doctor.major.clinic;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.adapter.ClinicContentAdapter;
import com.drarelio.doctor.major.adapter.ClinicLeftAdapter;
import com.drarelio.doctor.major.bean.ClassifyItemClickBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.bean.HospitalBean;
import com.drarelio.doctor.major.web.ClinicWebActivity;

import java.util.ArrayList;
import java.util.List;

public class ClinicActivity extends BaseActivity<ClinicPresenter> implements ClinicContract.View {
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    private ClinicLeftAdapter mClinicLeftAdapter;
    private ClinicContentAdapter mClinicContentAdapter;
    private List<HospitalBean.DataBean> hospitalBean;

    /**
     * Starts the screen with no extras; everything it shows comes from the requests made in
     * initView.
     */
    public static void startAction(final Context context) {
        context.startActivity(new Intent(context, ClinicActivity.class));
    }

    @Override
    protected ClinicPresenter createPresenter() {
        return new ClinicPresenter(this);
    }

    @Override
    protected String getActivityTitle() {
        return "诊疗";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_clinic;
    }

    @Override
    protected void initView() {
        rcType.setLayoutManager(new LinearLayoutManager(this));
        mClinicLeftAdapter = new ClinicLeftAdapter(R.layout.adapter_classify_title);
        rcType.setAdapter(mClinicLeftAdapter);

        rcContent.setLayoutManager(new LinearLayoutManager(this));
        mClinicContentAdapter = new ClinicContentAdapter(R.layout.adapter_clinic_content);
        rcContent.setAdapter(mClinicContentAdapter);
        setAdapterEmptyView(mClinicContentAdapter);
        // The request is asynchronous, so the left list stays empty until getHomeConfig receives
        // the response; the code string is sent unchanged as the body's "code" field.
        mPresenter.getHomeConfig("001002");
        // Each event carries supPosition, the group index, and position, the child index within
        // that group; observing with this activity ties the subscription to its lifecycle.
        LiveDataBus.get().with("clinic_item_left", ClassifyItemClickBean.class)
                .observe(this, new Observer<ClassifyItemClickBean>() {
                    @Override
                    public void onChanged(ClassifyItemClickBean classifyItemClickBean) {
                        // The bus keeps its last value: a tap is used once, then cleared.
                        if (classifyItemClickBean == null) return;
                        LiveDataBus.get().with("clinic_item_left").setValue(null);
                        // Check only the clicked child of the clicked group, uncheck all others
                        for (int i = 0; i < mClinicLeftAdapter.getData().size(); i++) {
                            HomeConfigBean.DataBean.ChildrenBeanX childrenBeanX = mClinicLeftAdapter.getData().get(i);
                            if (childrenBeanX.getChildren() != null && childrenBeanX.getChildren().size() > 0) {
                                List<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean> children = childrenBeanX.getChildren();
                                // Example: supPosition 1 and position 2 check child 2 of group 1,
                                // uncheck its other children and uncheck every child of groups 0
                                // and 2; groups with no children are skipped.
                                if (i == classifyItemClickBean.getSupPosition()) {
                                    for (int j = 0; j < children.size(); j++) {
                                        if (j == classifyItemClickBean.getPosition()) {
                                            children.get(j).setCheckbox(true);
                                        } else {
                                            children.get(j).setCheckbox(false);

                                        }
                                    }
                                } else {
                                    for (int k = 0; k < children.size(); k++) {
                                        children.get(k).setCheckbox(false);
                                    }
                                }
                            }
                        }
                        // Only the first homeConfigDetails entry of the chosen child is used, and
                        // its disease species id drives the hospital request; a child without
                        // details clears the right list at once rather than leaving the previous
                        // hospitals on screen.
                        if (mClinicLeftAdapter.getData().get(classifyItemClickBean.getSupPosition()).getChildren().get(classifyItemClickBean.getPosition()).getHomeConfigDetails()!=null&&mClinicLeftAdapter.getData().get(classifyItemClickBean.getSupPosition()).getChildren().get(classifyItemClickBean.getPosition()).getHomeConfigDetails().size()>0) {
                            String diseaseSpeciesId = mClinicLeftAdapter.getData().get(classifyItemClickBean.getSupPosition()).getChildren().get(classifyItemClickBean.getPosition()).getHomeConfigDetails().get(0).getDisease().getDiseaseSpeciesId();
                            mPresenter.getHospital(diseaseSpeciesId);
                        } else {
                            mClinicContentAdapter.setList(new ArrayList<>());
                        }
                        // The loop above only changed bean flags, so the whole left list is
                        // redrawn to show the new check states.
                        mClinicLeftAdapter.notifyDataSetChanged();
                    }
                });
        // The child-click listener below fires only for view ids registered here, so ll_layout
        // must be added first.
        mClinicContentAdapter.addChildClickViewIds(R.id.ll_layout);
        mClinicContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_layout) {
                HospitalBean.DataBean item = mClinicContentAdapter.getItem(position);
                // Opens the hospital's web page with the same disease species id that loaded this
                // list.
                ClinicWebActivity.Start(mActivity, item.getDiseaseSpeciesId(), item.getHospitalId());
            }
        });
    }


    /**
     * Only the first top-level data entry is used, and its children become the left list's groups.
     * The first child of the first group is checked before the list reaches the adapter. When that
     * child has details, hospitals for its first detail are requested, the same as a tap on it.
     * Null or empty data leaves the left list untouched and makes no hospital request.
     */
    @Override
    public void getHomeConfig(HomeConfigBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0) {
            HomeConfigBean.DataBean dataBean = bean.getData().get(0);
            if (dataBean.getChildren() != null) {
                List<HomeConfigBean.DataBean.ChildrenBeanX> childrenX = dataBean.getChildren();
                for (int i = 0; i < childrenX.size(); i++) {
                    if (i == 0) {
                        if (childrenX.size() > 0 && childrenX.get(0).getChildren() != null && childrenX.get(0).getChildren().size() > 0) {
                            List<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean> children = childrenX.get(0).getChildren();
                            for (int j = 0; j < children.size(); j++) {
                                if (j == 0) {
                                    HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean childrenBean = children.get(j);
                                    childrenBean.setCheckbox(true);
                                    if (childrenBean.getHomeConfigDetails() != null && childrenBean.getHomeConfigDetails().size() > 0) {
                                        mPresenter.getHospital(childrenBean.getHomeConfigDetails().get(0).getDisease().getDiseaseSpeciesId());
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
                mClinicLeftAdapter.setNewInstance(childrenX);
            }
        }
    }

    /**
     * Replaces the right list with the response's hospitals; a null or empty response clears it so
     * hospitals from an earlier selection don't linger.
     */
    @Override
    public void getHospital(HospitalBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0) {
            hospitalBean = bean.getData();
            for (int i = 0; i < hospitalBean.size(); i++) {
                mClinicContentAdapter.setList(hospitalBean);
            }
        } else {
            mClinicContentAdapter.setList(new ArrayList<>());
        }
    }
}
