/*
 * Pairs a paged item request for one home-config id with the view callback that receives the
 * parsed ClassifyItemBean.
 */
package com.drarelio.doctor.major.health.live.sears;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.ClassifyItemBean;

public interface LiveSearsContract {

    interface View extends BaseView {

        void getHomeConfigItemData(ClassifyItemBean bean);
    }

    interface Presenter {

        void getHomeConfigItemData(int currentPage, int pageSize, String homeConfigId);

    }
}
