package com.drarelio.doctor.major.exclusive;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.ManagerAndDoctorOrderInfoBean;

/**
 * Contract between the exclusive manager/doctor orders screen and its presenter.
 */
public interface ExclusiveUserContract {
    interface View extends BaseView {
        void getOrderInfo(ManagerAndDoctorOrderInfoBean bean);
    }

    interface Presenter {
        void getManagerAndDoctorOrderInfo(String userServiceType, int currentPage, int pageSize);
    }
}
