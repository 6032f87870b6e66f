/*
 * Declares the calls between the family member form and its presenter. setDiscover asks for a
 * dictionary by key and the reply comes back through getDiscover. setFamilyData creates a member
 * and ends in addFamilySucceed. updateFamilyData edits a member and ends in updateFamily.
 */
package com.drarelio.doctor.major.family;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.GetDiscoverBean;

/**
 * Callbacks and requests exchanged between the add/edit family member screen and its presenter.
 */
public interface AddFamilyContract {
    interface View extends BaseView {

        /**
         * Receives the dictionary entries requested by setDiscover with the same key.
         */
        void getDiscover(GetDiscoverBean bean);

        /**
         * Signals that the member sent by setFamilyData was created.
         */
        void addFamilySucceed();

        /**
         * Signals that the member sent by updateFamilyData was saved.
         */
        void updateFamily();
    }

    interface Presenter {
        void setDiscover(String dictionaryKey);

        /**
         * Every field is passed as a String, including ids, dates and the sex value.
         */
        void setFamilyData(String avatar, String birthday, String idCardNumber, String idCardType, String mobile, String patientName, String relationTypeDictionaryId, String sexTypeDictionaryId, String sexTypeValue, String maritalStatus);

        /**
         * Takes the same fields in the same order as setFamilyData, with the existing patientId
         * added in front.
         */
        void updateFamilyData(String patientId, String avatar, String birthday, String idCardNumber, String idCardType, String mobile, String patientName, String relationTypeDictionaryId, String sexTypeDictionaryId, String sexTypeValue, String maritalStatus);
    }
}
