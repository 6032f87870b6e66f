package com.drarelio.doctor.major.classify;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;

/**
 * A config tree by code, and one page of a config entry's items.
 */
public interface ClassifyContract {
    interface View extends BaseView {

        void getHomeConfigItemData(ClassifyItemBean data);

        void getHomeConfig(HomeConfigBean data);
    }

    interface Presenter {

        void getHomeConfigItemData(int currentPage, int pageSize, String homeConfigId);

        void getHomeConfig(String code);
    }
}
