package com.drarelio.doctor.major.order.setmeal;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.AddressListBean;
import com.drarelio.doctor.major.bean.DeliveryAddressRequest;
import com.drarelio.doctor.major.bean.InquirePackageInfoBean;
import com.drarelio.doctor.major.bean.MerchantProducts;
import com.drarelio.doctor.major.bean.ServiceAddressRequest;
import com.drarelio.doctor.major.bean.SetMealOrderBean;
import com.drarelio.doctor.major.bean.ShopFreighBean;

import java.util.ArrayList;

/**
 * The presenter issues each request, and the view callback with the same name receives its reply.
 */
public class SetMealOrderContract {
    interface View extends BaseView {
        void getUserAddressLists(AddressListBean bean);
        
        void InquirePackageInfoById(InquirePackageInfoBean bean);

        void createOrder(SetMealOrderBean bean);

        void getFreight(ShopFreighBean bean);

        /**
         * Carries no data. The activity treats it as no freight available and disables buying.
         */
        void getFreightResult();
    }

    interface Presenter {
        void getUserAddressLists();
        
        void InquirePackageInfoById(String packageId);

        /**
         * deliveryFee is the fee text the activity holds, "0" when none was quoted.
         * deliveryAddressRequest is null for packages without delivery items and
         * serviceAddressRequest is null for packages without a service item.
         */
        void createOrder(String deliveryFee, DeliveryAddressRequest deliveryAddressRequest,String packageId,ServiceAddressRequest serviceAddressRequest);

        /**
         * Region arguments are names, not ids. merchantProducts holds only handlerCode 8/9 items.
         */
        void getFreight(String address, String city, String district, String province, ArrayList<MerchantProducts> merchantProducts);
    }
}
