/*
 * Pairs the pay screen's view callback with the presenter's request method, so PayActivity and
 * PayPresenter depend only on these interfaces.
 */
package com.drarelio.doctor.major.pay;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.PayStatusBean;

public class PayContract {

    interface View extends BaseView {

        void getPayStatus(PayStatusBean bean);
    }

    interface Presenter {

        void payOrder(String orderId, String channel);
    }
}
