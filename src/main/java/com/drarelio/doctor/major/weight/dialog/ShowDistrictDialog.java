/*
 * Lets the user pick an address four levels deep (province, city, county, street) in a bottom
 * sheet listing the children of the last tapped area. A tap stores that area in the name and id
 * fields and in a DistrictBean, asks GetAreasUtils for its children and moves mLevel down one
 * step. The reply then replaces the list. The province, city and county tabs step back to their
 * level and reload its list from the stored parent id. The bean goes to the caller's listener when
 * a street is tapped, or earlier when a county or street list comes back empty, and the sheet then
 * closes.
 */
package com.drarelio.doctor.major.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.adapter.DistrictAdapter;
import com.drarelio.doctor.major.bean.DistrictBean;
import com.drarelio.doctor.major.bean.GetAreasBean;
import com.drarelio.doctor.utils.GetAreasUtils;

import java.util.List;

public class ShowDistrictDialog extends BottomPopupView {
    private TextView mTvProvince;
    private TextView mTvCity;
    private TextView mTvDistrict;
    private TextView mTvStreet;
    private RecyclerView mRcList;
    private DistrictAdapter mDistrictAdapter;
    private GetAreasUtils getAreasUtils;
    /**
     * Set only by the select* methods. It decides what an item tap stores and, in onSuccess,
     * whether an empty reply ends the dialog.
     */
    private int mLevel = 0;//1:省 2:地级市 3:县 4:街道
    /**
     * Parent id of the list being loaded; "0" fetches the province list, both at start and from
     * the province tab.
     */
    private String mParentId = "0";
    private View mViewProvince;
    private View mViewCity;
    private View mViewDistrict;
    private View mViewStreet;

    /**
     * Chosen names and ids; the tab handlers reuse them to rebuild a level, e.g. the city tab
     * calls selectCity(mProvince) and reloads the children of mProvinceId.
     */
    private String mProvince;
    private String mProvinceId;
    private String mCity;
    private String mCityId;
    private String mDistrict;
    private String mDistrictId;
    private String mStreet;
    private String mStreetId;
    private final onClickListener mOnClickListener;
    /**
     * Filled in as each level is tapped. Stepping back through a tab keeps the earlier values
     * until a new tap overwrites them.
     */
    private DistrictBean mDistrictBean;

    public ShowDistrictDialog(@NonNull Context context, onClickListener onClickListener) {
        super(context);
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_show_district;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mTvProvince = findViewById(R.id.tv_province);
        mViewProvince = findViewById(R.id.view_province);
        mTvCity = findViewById(R.id.tv_city);
        mViewCity = findViewById(R.id.view_city);
        mTvDistrict = findViewById(R.id.tv_district);
        mViewDistrict = findViewById(R.id.view_district);
        mTvStreet = findViewById(R.id.tv_street);
        mViewStreet = findViewById(R.id.view_street);
        mRcList = findViewById(R.id.rc_list);
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDistrictAdapter = new DistrictAdapter(R.layout.adapter_distict);
        mRcList.setAdapter(mDistrictAdapter);

        mDistrictBean = new DistrictBean();

        selectProvince();

        mDistrictAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The children of the tapped area are requested before the branch below advances
                // mLevel. If the reply arrives after this handler returns, onSuccess checks it
                // against the new level.
                GetAreasBean.DataBean dataBean = mDistrictAdapter.getData().get(position);
                // The tapped id becomes the new parent, so tapping a province at level 1 loads its
                // cities while the tabs move to level 2.
                mParentId = dataBean.getAreaId();
                getAreasUtils.getAreas(mParentId);

                if (mLevel == 1) {
                    mProvinceId = dataBean.getAreaId();
                    // selectCity stores the tapped name in mProvince, so the bean must be set
                    // after it; the city and county branches follow the same order.
                    selectCity(dataBean.getAreaName());

                    mDistrictBean.setProvince(mProvince);
                    mDistrictBean.setProvinceId(mProvinceId);
                } else if (mLevel == 2) {
                    mCityId = dataBean.getAreaId();
                    selectDistrict(dataBean.getAreaName());

                    mDistrictBean.setCity(mCity);
                    mDistrictBean.setCityId(mCityId);
                    // A county picked before stepping back belongs to another city.
                    mDistrictBean.setDistrict(null);
                    mDistrictBean.setDistrictId(null);
                } else if (mLevel == 3) {
                    mDistrictId = dataBean.getAreaId();
                    selectStreet(dataBean.getAreaName());

                    mDistrictBean.setDistrict(mDistrict);
                    mDistrictBean.setDistrictId(mDistrictId);
                } else if (mLevel == 4) {
                    // Street is the last level, so the bean is complete. It goes to the listener
                    // and the sheet closes.
                    mStreet = dataBean.getAreaName();
                    mStreetId = dataBean.getAreaId();

                    mDistrictBean.setStreet(mStreet);
                    mDistrictBean.setStreetId(mStreetId);
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClickListener(mDistrictBean);
                    }
                    dismiss();
                }
            }
        });

        // Must exist before the first request below, and item taps only come after a reply has
        // filled the list.
        getAreasUtils = new GetAreasUtils(new GetAreasUtils.GetAreasListener() {
            @Override
            public void onSuccess(String msg) {
                GetAreasBean getAreasBean = JSONObject.parseObject(msg, GetAreasBean.class);
                List<GetAreasBean.DataBean> beanList = getAreasBean.getData();
                mDistrictAdapter.setNewInstance(beanList);

                // An empty reply at level 3 or 4 means the chosen city or county has no children,
                // so the bean is reported as it stands. For example, a city with no counties gives
                // province, city and a null county. At levels 1 and 2 the list just stays empty.
                if (beanList.size() <= 0 && mLevel >= 3) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClickListener(mDistrictBean);
                    }
                    dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                // The level has already moved on, so the old list must not stay tappable; the tabs
                // reload a level.
                mDistrictAdapter.setNewInstance(null);
                ToastUtils.showToast(msg);
            }
        });
        getAreasUtils.getAreas(mParentId);

        mTvProvince.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the whole tab row to level 1; the bean keeps its old values until new
                // taps overwrite them.
                selectProvince();

                mParentId = "0";
                getAreasUtils.getAreas(mParentId);
            }
        });

        mTvCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tab only becomes visible after a province tap, so mProvince and mProvinceId
                // are set. selectCity hides the county and street tabs again.
                selectCity(mProvince);

                getAreasUtils.getAreas(mProvinceId);
            }
        });

        mTvDistrict.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDistrict(mCity);

                getAreasUtils.getAreas(mCityId);
            }
        });

        findViewById(R.id.img_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The helper is only created in onCreate, so the null check covers a dismiss before that.
        // Every close path ends here.
        if (getAreasUtils != null) {
            getAreasUtils.disposable();
        }
    }

    /**
     * 选择街道
     */
    private void selectStreet(String district) {
        // Marks the county tab as chosen and opens the street tab; no deeper tab exists to hide.
        this.mDistrict = district;
        mLevel = 4;
        mViewDistrict.setVisibility(View.GONE);
        mTvDistrict.setTextColor(getResources().getColor(R.color.text_black));
        mTvDistrict.setText(district);

        mTvStreet.setText("请选择");
        mTvStreet.setTextColor(getResources().getColor(R.color.color_home));
        mTvStreet.setVisibility(View.VISIBLE);
        mViewStreet.setVisibility(View.VISIBLE);
    }

    /**
     * 选择县
     */
    private void selectDistrict(String city) {
        // The chosen tab turns black and loses its indicator view. The next tab shows the
        // placeholder in color_home with its indicator, and deeper tabs are hidden.
        this.mCity = city;
        mLevel = 3;
        mViewCity.setVisibility(View.GONE);
        mTvCity.setTextColor(getResources().getColor(R.color.text_black));
        mTvCity.setText(city);
        mViewCity.setVisibility(View.GONE);

        mTvDistrict.setText("请选择");
        mTvDistrict.setTextColor(getResources().getColor(R.color.color_home));
        mTvDistrict.setVisibility(View.VISIBLE);
        mViewDistrict.setVisibility(View.VISIBLE);

        mTvStreet.setVisibility(View.GONE);
        mViewStreet.setVisibility(View.GONE);
    }

    /**
     * 选择地级市
     */
    private void selectCity(String province) {
        this.mProvince = province;
        mLevel = 2;
        mViewProvince.setVisibility(View.GONE);
        mTvProvince.setTextColor(getResources().getColor(R.color.text_black));
        mTvProvince.setText(province);

        mTvCity.setText("请选择");
        mTvCity.setTextColor(getResources().getColor(R.color.color_home));
        mTvCity.setVisibility(View.VISIBLE);
        mViewCity.setVisibility(View.VISIBLE);

        mTvDistrict.setVisibility(View.GONE);
        mViewDistrict.setVisibility(View.GONE);
        mTvStreet.setVisibility(View.GONE);
        mViewStreet.setVisibility(View.GONE);
    }

    /**
     * 选择省
     */
    private void selectProvince() {
        // Only the province tab and its indicator stay visible.
        mLevel = 1;
        mViewProvince.setVisibility(View.VISIBLE);
        mTvProvince.setText("请选择");
        mTvProvince.setTextColor(getResources().getColor(R.color.color_home));
        mTvCity.setVisibility(View.GONE);
        mViewCity.setVisibility(View.GONE);
        mTvDistrict.setVisibility(View.GONE);
        mViewDistrict.setVisibility(View.GONE);
        mTvStreet.setVisibility(View.GONE);
        mViewStreet.setVisibility(View.GONE);
    }

    @Override
    protected int getMaxHeight() {
        // E.g. 1200 px on a 2400 px tall screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.5f);
    }

    public interface onClickListener {
        /**
         * Receives the dialog's own DistrictBean instance, not a copy.
         */
        void onItemClickListener(DistrictBean districtBean);
    }
}
