/*
 * Pairs the family-list screen with its presenter. The view receives the loaded list and the id of
 * a confirmed delete; the presenter loads the list and deletes members.
 */
package com.drarelio.doctor.major.family;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.FamilyListBean;

public class FamilyListContract {
    interface View extends BaseView {

        void getFamilyListData(FamilyListBean familyListData);

        void deleteFamilyStatus(String userPatientId);
    }

    interface Presenter {
        void setFamilyListData();

        void deleteFamily(String userPatientId);
    }
}
