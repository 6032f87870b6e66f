/*
 * Declares the home screen's two sides: the presenter requests, and the view callbacks that
 * receive each reply as a HomeConfigBean or UserButlerBean.
 */
package com.drarelio.doctor.major.home;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.bean.UserButlerBean;

public interface HomeContract {
  interface View extends BaseView {
    void getUserButler(UserButlerBean userButlerBean);
    /**
     * The code parameter lets one callback tell apart replies to different requested config codes.
     */
    void getHomeConfig(HomeConfigBean bean, String code);
    void getHomeRecommend(HomeConfigBean bean);
    void getHomeAdverting(HomeConfigBean bean);
  }

  interface Presenter {
    void getHomeConfig(String code);
    void setUserButler();
    void createUserFriendEntity(String doctorNum);
    void getHomeRecommend();
    void getHomeAdvertising();
  }
}
