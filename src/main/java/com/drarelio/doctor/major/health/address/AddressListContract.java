/*
 * Defines what passes between the address screens and AddressListPresenter. The presenter issues
 * list, create, update and delete requests; the view receives the parsed list or a single success
 * callback.
 */
package com.drarelio.doctor.major.health.address;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.AddressListBean;

public interface AddressListContract {
    interface View extends BaseView {
        void getUserAddressLists(AddressListBean bean);

        /**
         * One callback serves create, update and delete success; AddAddressActivity tells them
         * apart with its isDelete flag and mData.
         */
        void createResult();
    }

    interface Presenter {
        void getUserAddressLists();

        void createUserAddress(String address, String city, String contact, String contactPhone, String district, String province, String street, boolean selected);

        void updateUserAddress(String address, String city, String contact, String contactPhone, String district, String province, String street, boolean selected, String userAddressId);

        void delUserAddress(String addressId);
    }
}
