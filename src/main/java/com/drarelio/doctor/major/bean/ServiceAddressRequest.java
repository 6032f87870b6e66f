/*
 * Carries the service address and time as plain text fields, each with its own getter and setter,
 * so a caller fills it one field at a time before sending. Nothing checks that province, city,
 * district and street agree with address, and any field left unset stays null.
 */
package com.drarelio.doctor.major.bean;

/**
 * The service address and time sent with a package order.
 */
public class ServiceAddressRequest {

    private String userId;
    private String patientId;
    private String name;
    private String phone;
    /**
     * ServiceUserInfoBean holds the same region parts as provinceId, cityId, districtId and
     * streetId. Nothing here converts between the two forms, so a caller copying from one to the
     * other must match each part by hand.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;
    /**
     * expectedTime is free text; this class neither requires nor checks any format.
     */
    private String expectedTime;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }
}
