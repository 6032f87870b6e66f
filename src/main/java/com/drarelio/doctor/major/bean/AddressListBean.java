/*
 * Maps a delivery-address list response: the server's code and msg envelope around a list of
 * DataBean entries, filled through the setters. Each entry holds the contact and phone, four area
 * levels each kept as an id plus a name, the address line and the selected flag. Only DataBean is
 * Serializable, not the outer class.
 */
package com.drarelio.doctor.major.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses. Province, city, district and street are area ids; the *Name
 * fields are their display names. selected marks the default address.
 */
public class AddressListBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    /**
     * code and msg have no accessors, so only data can be read from this class.
     */
    private String msg;

    /**
     * The list keeps the server's order and stays null when the response has no data field, so
     * callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because this class is Serializable, every field must stay a serializable type; at present
     * they are all String or boolean.
     */
    public static class DataBean implements Serializable {

        private String userAddressId;
        private String userId;
        private String contact;
        private String contactPhone;
        /**
         * Each area id and its name are separate Strings that nothing here keeps in step, so
         * setting province without provinceName leaves the old name beside the new id.
         */
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        private String district;
        private String districtName;
        private String street;
        private String streetName;
        private String address;
        /**
         * A missing selected field reads false, the same as an address that is not the default.
         */
        private boolean selected;

        public String getUserAddressId() {
            return userAddressId;
        }

        public void setUserAddressId(String userAddressId) {
            this.userAddressId = userAddressId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
