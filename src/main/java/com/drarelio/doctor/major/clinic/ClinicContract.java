/*
 * Pairs the clinic screen's two requests with their callbacks: each Presenter method starts a call
 * whose parsed response reaches the View method of the same name.
 */
package com.drarelio.doctor.major.clinic;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.bean.HospitalBean;

public class ClinicContract {
    interface View extends BaseView {
        void getHomeConfig(HomeConfigBean bean);
        void getHospital(HospitalBean hospitalBean);
    }

    interface Presenter {
        void getHomeConfig(String code);
        void getHospital(String diseaseSpeciesId);
    }
}
