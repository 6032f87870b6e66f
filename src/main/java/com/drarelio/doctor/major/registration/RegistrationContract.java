/*
 * Contract between RegistrationActivity and its presenter: the activity calls the Presenter
 * requests, and results come back through the View callbacks. Loading the family list feeds
 * getFamilyListData, loading details feeds getRegistrationDetails, and createRegistration's order
 * arrives in createOrder.
 */
package com.drarelio.doctor.major.registration;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.RegistrationDetailsBean;
import com.drarelio.doctor.major.bean.RegistrationOrderBean;

public interface RegistrationContract {

  interface  View extends BaseView {
    void getFamilyListData(FamilyListBean bean);
    void getRegistrationDetails(RegistrationDetailsBean bean);
    void createOrder(RegistrationOrderBean bean);
  }

  interface Presenter {
    void setFamilyListData();
    void getRegistrationDetails(String registeredRecordId);
    void createRegistration(String registeredRecordId, String patientId);
  }
}
