/*
 * Declares the two sides of the refund screen. The presenter fetches an order line's detail and
 * submits a refund, and the view receives the detail and learns when the submission succeeds.
 */
package com.drarelio.doctor.major.health.refund;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.RefundDetailBean;

import java.util.ArrayList;

public interface RefundContract {

    interface View extends BaseView {
        void queryRefundDetail(RefundDetailBean detailBean);

        void refundOrder();
    }

    interface Presenter{
        void getOrderShoppingDetail(String orderDetailId);
        void refundOrder(ArrayList<String> orderDetailIds,String orderParentId,
                         String refundAmount, String refundReason, String refundImage);
    }
}
