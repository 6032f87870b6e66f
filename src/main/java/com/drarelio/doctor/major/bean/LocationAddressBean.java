package com.drarelio.doctor.major.bean;

/**
 * The place picked for a service address. Web screens hand it to the page as JSON (setAddress);
 * the coordinates are left out when the place has none.
 */
public class LocationAddressBean {

    private String address;
    private Double latitude;
    private Double longitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
