/*
 * Declares the two sides of the clinic details screen: each presenter call fetches one kind of
 * data, most of them for a disease species id, and the view gets the parsed result through the
 * matching callback. Pairs are matched by kind, not by name: getDoctorDate answers through
 * getDoctorData, setFamilyListData through getFamilyListData, and startAssess through getAssess.
 */
package com.drarelio.doctor.major.clinic.details;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.ClinicDetailsDoctorBean;
import com.drarelio.doctor.major.bean.ClinicDetailsInfoBean;
import com.drarelio.doctor.major.bean.ClinicDetailsMeasureBean;
import com.drarelio.doctor.major.bean.ClinicDetailsServeDate;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.StartAssessBean;

import java.util.ArrayList;

public class ClinicDetailsContract {
    interface View extends BaseView {
        void getDetailsInfo(ClinicDetailsInfoBean bean);

        void getServeDate(ClinicDetailsServeDate date);

        void getMeasureDate(ClinicDetailsMeasureBean bean);

        void getFamilyListData(FamilyListBean bean);

        void getAssess(StartAssessBean bean);

        void getDoctorData(ClinicDetailsDoctorBean bean);
    }


    interface Presenter {
        void getDetailsInfo(String diseaseSpeciesId);

        void getServeDate(String diseaseSpeciesId);

        void getMeasureDate(String diseaseSpeciesId);

        void setFamilyListData();

        void startAssess(String actualUserId, ArrayList<String> questionnaireIds, String packageId);

        void getDoctorDate(String diseaseSpeciesId);
    }

}
