/*
 * Maps one page of registration records: the code and msg envelope around data, which pairs the
 * record list with totalCount. Each record joins the doctor's avatar, name, hospital and
 * department with the patient's name, the start time, the appointment type and the reception
 * status.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of registration records.
 */
public class CaseMsgBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RecordBean> record;
        /**
         * totalCount reads 0 when the JSON omits it, and a missing record stays null rather than
         * empty, so both need a check.
         */
        private int totalCount;

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class RecordBean {

            /**
             * doctorAvatarUrl is used as sent and stays null when the JSON omits it.
             */
            private String doctorAvatarUrl;
            private String doctorName;
            private String hospitalName;
            private String departmentName;
            private String patientName;
            /**
             * startTime stays the server's text; it is not parsed or checked here.
             */
            private String startTime;
            /**
             * appointmentType is a String while receptionStatus is an int, so the first is
             * compared with equals and the second by value.
             */
            private String appointmentType;
            /**
             * A missing receptionStatus reads 0, the same as a status sent as 0.
             */
            private int receptionStatus;

            public String getDoctorAvatarUrl() {
                return doctorAvatarUrl;
            }

            public void setDoctorAvatarUrl(String doctorAvatarUrl) {
                this.doctorAvatarUrl = doctorAvatarUrl;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getAppointmentType() {
                return appointmentType;
            }

            public void setAppointmentType(String appointmentType) {
                this.appointmentType = appointmentType;
            }

            public int getReceptionStatus() {
                return receptionStatus;
            }

            public void setReceptionStatus(int receptionStatus) {
                this.receptionStatus = receptionStatus;
            }
        }
    }
}
