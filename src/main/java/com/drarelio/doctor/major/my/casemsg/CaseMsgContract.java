/*
 * Pairs the view callback that receives a page of records with the presenter call that asks for
 * one by page number, page size and patient id.
 */
package com.drarelio.doctor.major.my.casemsg;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.CaseMsgBean;

/**
 *包名: com.drarelio.doctor.major.my.casemsg
 */
public class CaseMsgContract {


     interface View extends BaseView {

        void getConsultation(CaseMsgBean bean);

    }

    interface Presenter {

        void setConsultation(int currentPage, int pageSize,String patientId);

    }
}
