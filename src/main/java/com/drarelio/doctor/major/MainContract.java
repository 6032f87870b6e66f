/*
 * Pairs the presenter's upgrade request with the view callback that receives its UpdateBean
 * result.
 */
package com.drarelio.doctor.major;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.UpdateBean;

public interface MainContract {

    interface Presenter {
        //升级检测
        void getAppUpgrade();
    }

    interface View extends BaseView {
        //检测更新
        void getAppUpdate(UpdateBean updateBean);
    }
}
