/*
 * Pairs the request for the discover categories with the view callback that receives them.
 */
package com.drarelio.doctor.major.discover;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.GetDiscoverBean;

public class DiscoverContract {

    interface View extends BaseView {
        void getDiscover(GetDiscoverBean bean);
    }


    interface Presenter {
        void setDiscover();
    }

}
