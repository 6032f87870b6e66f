/*
 * Lets the user choose an address in one of three ways: tap the current location, pick a search
 * suggestion, or pick a saved address. All three go through pick, which stores the choice, posts
 * it on the LiveDataBus and closes the screen. A one-shot location fix fills mLocation. That fix
 * also supplies coordinates and the city for keyword suggestions. Saved addresses come from
 * AddressListPresenter, whose reply arrives in getUserAddressLists. onDestroy releases the shared
 * location helper and the suggestion search.
 */
package com.drarelio.doctor.major.health.address;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.LiveDataBusKey;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.adapter.LocationAddressAdapter;
import com.drarelio.doctor.major.adapter.LocationSuggestionAdapter;
import com.drarelio.doctor.major.bean.AddressListBean;
import com.drarelio.doctor.major.bean.LocationAddressBean;
import com.drarelio.doctor.utils.LocationHelper;

/**
 * Picks a service address for the web pages: the current location, a search suggestion or one of
 * the user's saved addresses. The pick is kept in Constants.mLocationAddressBean and posted as
 * "location_address".
 */
public class LocationAddressActivity extends BaseActivity<AddressListPresenter> implements AddressListContract.View {

    /**
     * Shows the current address or a failure text; tapping it picks the fix.
     */
    private TextView tvLocation;
    private LocationAddressAdapter mAddressAdapter;
    private LocationSuggestionAdapter mSuggestionAdapter;
    private SuggestionSearch mSuggestionSearch;
    private LocationHelper mLocationHelper;
    /** The last good fix; null until one arrives. */
    private BDLocation mLocation;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, LocationAddressActivity.class));
    }

    @Override
    protected String getActivityTitle() {
        return "选择地址";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location_address;
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected void initView() {
        tvLocation = findViewById(R.id.tv_location);
        tvLocation.setOnClickListener(v -> {
            // mLocation is set only by a fix with a non-empty address, so a tap before that, or
            // after a failed fix, does nothing.
            if (mLocation != null) {
                pick(mLocation.getAddrStr(), mLocation.getLatitude(), mLocation.getLongitude());
            }
        });

        RecyclerView rcSuggestion = findViewById(R.id.rc_suggestion);
        rcSuggestion.setLayoutManager(new LinearLayoutManager(mActivity));
        mSuggestionAdapter = new LocationSuggestionAdapter(R.layout.adapter_location_suggestion);
        rcSuggestion.setAdapter(mSuggestionAdapter);
        mSuggestionAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuggestionResult.SuggestionInfo info = mSuggestionAdapter.getItem(position);
            // A suggestion without an address uses its key alone; otherwise address and key are
            // joined with no separator. For example, address "A" and key "K" give "AK".
            // Coordinates are passed as null.
            pick(TextUtils.isEmpty(info.address) ? info.key : info.address + info.key, null, null);
        });

        RecyclerView rcList = findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAddressAdapter = new LocationAddressAdapter(R.layout.adapter_location_address, true);
        rcList.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressListBean.DataBean data = mAddressAdapter.getItem(position);
            // The saved address parts are joined with no separators, from province to detail.
            // Coordinates are passed as null.
            pick(data.getProvinceName() + data.getCityName() + data.getDistrictName()
                    + data.getStreetName() + data.getAddress(), null, null);
        });
        // Starts loading the saved addresses; the list stays empty until the reply arrives.
        mPresenter.getUserAddressLists();

        mSuggestionSearch = SuggestionSearch.newInstance();
        // Each suggestion result replaces the whole list rather than adding to it.
        mSuggestionSearch.setOnGetSuggestionResultListener(result ->
                mSuggestionAdapter.setNewInstance(result.getAllSuggestions()));
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // The adapter receives the same keyword, so its rows can match what was searched.
                mSuggestionAdapter.setSearch(keyword);
                // The search is limited to the fix's city once there is a fix; before that the
                // city is null. A keyword that trims to empty is still sent.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword)
                        .city(mLocation == null ? null : mLocation.getCity()));
            }
        });

        // The helper is a shared instance made with the application context. Its listener must be
        // cleared in onDestroy so it cannot call back into a finished screen.
        mLocationHelper = LocationHelper.getInstance(getApplicationContext());
        mLocationHelper.setListener(location -> {
            // A fix without an address text counts as a failure and leaves mLocation unchanged.
            if (!TextUtils.isEmpty(location.getAddrStr())) {
                mLocation = location;
                tvLocation.setText(location.getAddrStr());
            } else {
                tvLocation.setText("定位失败");
            }
            // The client stops after the first callback, success or failure, so the fix is taken
            // once per screen.
            mLocationHelper.stopClient();
        });
        // The client starts only after coarse location permission is granted. If permission is
        // denied, the failure text is shown and no fix is ever requested.
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                mLocationHelper.startClient();
            } else {
                tvLocation.setText("定位失败");
            }
        });
    }

    /**
     * Hands the picked address to the web pages and closes. Coordinates are null when unknown.
     */
    private void pick(String address, Double latitude, Double longitude) {
        LocationAddressBean bean = new LocationAddressBean();
        bean.setAddress(address);
        bean.setLatitude(latitude);
        bean.setLongitude(longitude);
        // The choice is kept in Constants for pages that read it later, and posted for observers
        // that are active now. setValue needs the main thread, which these click handlers run on.
        Constants.mLocationAddressBean = bean;
        LiveDataBus.get().with(LiveDataBusKey.LOCATION_ADDRESS).setValue(bean);
        finish();
    }

    @Override
    public void getUserAddressLists(AddressListBean bean) {
        // A reply without data leaves the current list as it is.
        if (bean.getData() != null) {
            mAddressAdapter.setNewInstance(bean.getData());
        }
    }

    /**
     * Not used; this screen never creates, updates or deletes.
     */
    @Override
    public void createResult() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before the client stops, so a late fix cannot touch this
        // screen's views.
        mLocationHelper.setListener(null);
        mLocationHelper.stopClient();
        // Releases the suggestion search made in initView.
        mSuggestionSearch.destroy();
    }
}
