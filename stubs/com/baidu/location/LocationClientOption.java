// Stand-in for the Baidu location SDK: the options of a LocationClient. The coordinate type and
// whether an address is wanted shape the delivered fix; the rest tune a location engine this host
// does not have.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy }

    String coorType = "gcj02";
    boolean needAddress;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public void setLocationMode(LocationMode mode) { }
    public void setScanSpan(int millis) { }
    public void setIsNeedLocationDescribe(boolean need) { }
    public void setNeedDeviceDirect(boolean need) { }
    public void setLocationNotify(boolean notify) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void setIsNeedLocationPoiList(boolean need) { }
    public void SetIgnoreCacheException(boolean ignore) { }
    public void setOpenGps(boolean open) { }
    public void setIsNeedAltitude(boolean need) { }
    public void setOpenAutoNotifyMode() { }
    public void setOpenAutoNotifyMode(int minInterval, int minDistance, int sensitivity) { }
}
