package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * The doctors of one disease species.
 */
public class ClinicDetailsDoctorBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String departmentId;
        private String doctorId;
        private String doctorName;
        private String imageUrl;
        private String professionalTitleName;
        private String goodAtDisease;
        private String diseaseSpeciesId;

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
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

        public String getGoodAtDisease() {
            return goodAtDisease;
        }

        public void setGoodAtDisease(String goodAtDisease) {
            this.goodAtDisease = goodAtDisease;
        }

        public String getDiseaseSpeciesId() {
            return diseaseSpeciesId;
        }

        public void setDiseaseSpeciesId(String diseaseSpeciesId) {
            this.diseaseSpeciesId = diseaseSpeciesId;
        }
    }
}
