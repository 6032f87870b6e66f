/*
 * Holds the person, the address parts and the time for a home service, all as text, and is
 * Serializable so it can travel as an Intent extra. Every field is stored and returned unchanged
 * and stays null until set. No serialVersionUID is declared, so the JVM computes one from the
 * class's shape, and adding, removing or renaming a field changes that id.
 */
package com.drarelio.doctor.major.bean;

import java.io.Serializable;

/**
 * The person and place a home service is for, handed back as an Intent extra. address is
 * the street line, addressDetails the full text; time is "yyyy-MM-dd HH:mm".
 */
public class ServiceUserInfoBean implements Serializable {

    private String userId;
    private String patientId;
    private String name;
    private String phone;
    /**
     * The region parts are kept as ids, not names; the text for display lives in address and
     * addressDetails instead.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String streetId;
    private String address;
    private String addressDetails;
    /**
     * time is text. Turning it into a Date needs SimpleDateFormat with the class comment's
     * pattern, and parse throws ParseException on text in any other shape.
     */
    private String time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
