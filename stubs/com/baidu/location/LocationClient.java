// Stand-in for the Baidu location SDK: the device position is whatever was set with
// setDeviceLocation; start() delivers it to the listeners in the option's coordinate type, as a
// GPS fix with fine location granted, else as a network fix.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation sDeviceLocation;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    /** The device's current position (as a GPS fix would give it); null means no fix. */
    public static void setDeviceLocation(BDLocation location) {
        sDeviceLocation = location;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.post(this::deliver);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        BDLocation fix;
        if (sDeviceLocation == null) {
            fix = new BDLocation();
            fix.setLocType(BDLocation.TypeCriteriaException);
        } else {
            fix = new BDLocation(sDeviceLocation);
            fix.setLocType(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
            if (!option.needAddress) {
                fix.setAddrStr(null);
                fix.setCity(null);
            }
        }
        fix.setCoorType(option.coorType);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
