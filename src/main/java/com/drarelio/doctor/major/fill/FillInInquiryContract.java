/*
 * Declares the callbacks the activity receives and the requests its presenter makes: fetching the
 * patient list, and creating an inquiry order either with the full form or with only the schedule
 * and patient ids.
 */
package com.drarelio.doctor.major.fill;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.FillInInquiryOrderBean;

public class FillInInquiryContract {

    interface View extends BaseView {


        void getFamilyListData(FamilyListBean bean);

        void getCreateStatus(FillInInquiryOrderBean bean);
    }

    interface Presenter {
        void setFamilyListData();

        void createOrder(boolean allergies, String doctorScheduleId, boolean medicalHistory, String patientId, String allergiesDescription,
                         String attachmentId, String conditionDescription, String medicalHistoryDescription);

        void offlineCreteOrder(String doctorScheduleId, String patientId);
    }
}
