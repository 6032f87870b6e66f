/*
 * Defines the live-tab home-config callback: the presenter fetches config by code and hands the
 * parsed bean to the view.
 */
package com.drarelio.doctor.major.health;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public interface HealthContract {
    interface View extends BaseView {

        void getHomeConfig(HomeConfigBean homeConfigBean);

    }

    interface Presenter {

        void  getHomeConfig(String code);
    }
}
