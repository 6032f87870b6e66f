/*
 * Defines the view and presenter pair for the recommend screen. Each presenter method takes a
 * section code, and the view has one callback per section that receives that section's parsed
 * HomeConfigBean.
 */
package com.drarelio.doctor.major.health.live.recommend;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public interface LiveRecommendContract {

    interface View extends BaseView {
        void getHomeConfig(HomeConfigBean bean);

        void getHomeConfigClassify(HomeConfigBean bean);

        void getHomeConfigJigsaw(HomeConfigBean bean);

        void getHomeDetails(HomeConfigBean bean);
    }

    interface Presenter {
        //轮播图
        void getHomeConfig(String code);

        //商品分类
        void getHomeConfigClassify(String code);

        //拼图
        void getHomeJigsaw(String code);

        //商品展示
        void getHomeDetails(String code);

    }
}
