package com.drarelio.doctor.major.order;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.GetOrderInfoBean;
import com.drarelio.doctor.major.bean.GetSubmitOrderBean;

/**
 * Pairs the nursing order form with its presenter. Each view method receives the reply to the
 * presenter request of the same purpose.
 */
public class SubmitOrderContract {

    interface View extends BaseView {

        void getFamilyListData(FamilyListBean data);

        void getProductInfo(GetSubmitOrderBean data);

        void getSubmitOrder(GetOrderInfoBean data);
    }

    interface Presenter {

        void setFamilyListData();

        void getProductInfo(String distributorId, String productSkuId, String productSpuId,
                            String evaluationSkuId, String merchantId);

        void submitOrder(String distributorId, String patientId, String productSkuId, String productSpuId,
                         String address, String evaluationSkuId, String province, String city,
                         String district, String street, String expectedTime, String merchantId);
    }
}
