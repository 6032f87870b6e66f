/*
 * Wraps a Baidu LocationClient set up for high-accuracy GCJ-02 positioning with address and POI
 * details, and forwards each location fix to one replaceable onGetLoc listener when one is set.
 * Callers take the lazily created shared instance from getInstance, set a listener, then call
 * startClient, which starts updates only when coarse location permission is granted; stopClient
 * ends them. The listener field is read on each fix, so swapping or clearing it takes effect from
 * the next result.
 */
package com.drarelio.doctor.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drarelio.doctor.major.MyApplication;
import com.socks.library.KLog;

public class LocationHelper {

    private static LocationHelper helper;
    private LocationClient mLocClient;
    private onGetLoc mListener;
    private Context mContext;

    /**
     * The first caller's context builds the instance; later calls return it and ignore their
     * context argument.
     */
    public static LocationHelper getInstance(Context context) {
        if (helper == null) {
            helper = new LocationHelper(context);
        }
        return helper;
    }

    public LocationHelper(Context context) {
        initLocation(context);
        // The shared instance outlives any screen, so it keeps only the application context.
        mContext = context.getApplicationContext();
    }

    /**
     * Builds the client from MyApplication.getContext() rather than the argument, registers the
     * forwarding listener and applies the options below; it must run before startClient uses
     * mLocClient.
     */
    private void initLocation(Context context) {
        //声明LocationClient类
        mLocClient = new LocationClient(MyApplication.getContext());

        LocationClientOption option = new LocationClientOption();
        BDAbstractLocationListener myListener = new MyLocationListener();
        mLocClient.registerLocationListener(myListener);

        //可选，设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回的定位结果坐标系
        option.setCoorType("gcj02");
        //可选，设置发起定位请求的间隔是1s
        option.setScanSpan(1000);
        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(false);
        //可选，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setLocationNotify(true);
        //可选，设置stop时是否忽略杀死定位进程
        option.setIgnoreKillProcess(true);
        //可选，设置是否需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否收集CRASH信息
        option.SetIgnoreCacheException(false);
        //可选，设置是否开启Gps定位
        option.setOpenGps(true);
        //可选，设置定位时是否需要海拔信息
        option.setIsNeedAltitude(false);
        //可选，开启位置变化自动回调，并设置最小间隔、距离和灵敏度
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);
        mLocClient.setLocOption(option);
    }


    /**
     * 定位结果监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes can arrive before setListener is called or after it is cleared, so a null
            // listener is skipped; the location type code is logged either way.
            if (mListener != null) {
                mListener.handleLocData(location);
            }
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            float radius = location.getRadius();    //获取定位精度
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();
            KLog.d(errorCode);
        }
    }

    /**
     * 定位回调
     */
    public interface onGetLoc {
        void handleLocData(BDLocation location);
    }

    /**
     * 开始定位
     */
    public void startClient() {
        // Without coarse location permission nothing is started and the listener receives no
        // fixes, so permission has to be granted before this call.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocClient.start();
        }
    }

    public void setListener(onGetLoc listener) {
        mListener = listener;
    }

    /**
     * 停止定位
     */
    public void stopClient() {
        // Stopping leaves the listener in place, so a later startClient delivers fixes to the same
        // listener.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }
}
