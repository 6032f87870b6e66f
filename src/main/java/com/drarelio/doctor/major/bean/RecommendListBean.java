/*
 * Nests a doctor record two levels deep inside otherwise empty static classes, so callers must
 * name it as RecommendListBean.DataBean.RecordBean. The record is a plain set of text fields whose
 * getters and setters store and return values unchanged. Every field stays null until set. Unlike
 * the response beans around it, neither outer class declares a field, so the nesting serves only
 * to name the record.
 */
package com.drarelio.doctor.major.bean;

/**
 * Only the record type is used: a recommended doctor, sent as a chat message body.
 */
public class RecommendListBean {

    /**
     * Has no fields or methods of its own; it only scopes RecordBean.
     */
    public static class DataBean {

        public static class RecordBean {

            /**
             * doctorId and doctorUserId are two separate ids kept side by side. Nothing here links
             * one to the other, so a caller must choose the right one for the call it makes.
             */
            private String doctorId;
            private String doctorUserId;
            private String doctorName;
            private String imageUrl;
            private String professionalTitleName;
            private String hospitalName;
            /**
             * departmentId and departmentName are likewise stored apart, with no check that they
             * match.
             */
            private String departmentId;
            private String departmentName;

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getDoctorUserId() {
                return doctorUserId;
            }

            public void setDoctorUserId(String doctorUserId) {
                this.doctorUserId = doctorUserId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getProfessionalTitleName() {
                return professionalTitleName;
            }

            public void setProfessionalTitleName(String professionalTitleName) {
                this.professionalTitleName = professionalTitleName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }
        }
    }
}
