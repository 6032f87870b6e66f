/*
 * Pairs the view and presenter interfaces for a user profile screen: presenter calls request user
 * info, several order counts, family members and recent orders, and each result comes back through
 * the matching View method.
 */
package com.drarelio.doctor.major.my;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.RecentOrderBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

public interface MyContract {

    interface View extends BaseView {
        void setUserInfo(UserInfoBean data);//获取用户信息

        void setWorkCount(int workCount);

        void setWaitPayCount(int waitPayCount);//待付款订单数量

        void setRefundCount(int refundCount);//退款订单数量

        void setExpressCount(int expressCount);

        void getFamilyListData(FamilyListBean result);

        void getShopOrder(RecentOrderBean result);
    }

    interface Presenter {
        void getUserInfo();//获取用户信息

        void getWorkCount();

        void getWaitPayCount();//获取待付款订单数量

        void getRefundCount();//获取退款订单数量

        void getExpressCount();

        /**
         * Here the prefixes are reversed: this request's result arrives through
         * View.getFamilyListData, and getOrderList's result through View.getShopOrder.
         */
        void setFamilyListData();

        void getOrderList();
    }

}
