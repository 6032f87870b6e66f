/*
 * Declares the doctor-list pair: the presenter requests one page of a department recommendation's
 * detail, and the view receives it as an EducationBean.
 */
package com.drarelio.doctor.major.doctor;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.EducationBean;

public class DoctorListContract {
    interface View extends BaseView {
        void getDepartmentRecommendDetail(EducationBean educationBean);
    }
    interface Presenter {
        void getDepartmentRecommendDetail(int page,int pageSize, String departmentRecommendId);

    }
}
