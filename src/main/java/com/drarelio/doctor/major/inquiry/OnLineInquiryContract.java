/*
 * Declares the paired view callbacks and presenter requests for the online inquiry list screens: a
 * paged list of records, and a home-config category tree fetched by code.
 */
package com.drarelio.doctor.major.inquiry;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class OnLineInquiryContract {

    interface View extends BaseView {

        void getAllDepartments(ClassifyItemBean classifyItemBean);

        void getHomeConfig(HomeConfigBean configBean);


    }

    interface Presenter {
        //获取分类列表
        void getAllDepartments(int page, int size, String departmentId);
        void getHomeConfig(String code);

    }
}
