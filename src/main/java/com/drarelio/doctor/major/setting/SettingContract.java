/*
 * Pairs the settings presenter's update request with the view callback that receives its result.
 */
package com.drarelio.doctor.major.setting;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.UpdateBean;

public interface SettingContract {
    interface View extends BaseView{
        void getAppUpdate(UpdateBean bean);
    }
    interface Presenter{
        void getAppUpgrade();
    }
}
