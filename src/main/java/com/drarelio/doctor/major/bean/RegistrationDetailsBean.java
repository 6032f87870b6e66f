/*
 * Wraps a single registration under the status fields. DataBean holds only text: the names, the
 * patient, the time window, the fee, the status and the id of the payment order. All of it is
 * stored and returned unchanged, every field is null until set, and nothing checks the window or
 * the fee.
 */
package com.drarelio.doctor.major.bean;

/**
 * One registration. Times are "yyyy-MM-dd HH:mm:ss"; the fee is yuan as text.
 */
public class RegistrationDetailsBean {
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

        private String hospitalName;
        private String departmentName;
        private String doctorName;
        private String patientId;
        private String patientName;
        /**
         * Both times are text, so they must be parsed, for example with SimpleDateFormat using the
         * class comment's pattern, before comparing them or working out the length of the slot.
         * Nothing here keeps endTime after startTime, and parse throws ParseException on text in
         * any other shape.
         */
        private String startTime;
        private String endTime;
        /**
         * The fee is text, so summing or comparing it means parsing first. For example, new
         * BigDecimal("12.50") gives exactly 12.50, without the rounding a double would bring.
         */
        private String registrationFeeYuan;
        /**
         * The status is free text; this class fixes no set of allowed values.
         */
        private String registrationStatus;
        /**
         * Links the registration to a payment order; it is null until set.
         */
        private String payOrderId;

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

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRegistrationFeeYuan() {
            return registrationFeeYuan;
        }

        public void setRegistrationFeeYuan(String registrationFeeYuan) {
            this.registrationFeeYuan = registrationFeeYuan;
        }

        public String getRegistrationStatus() {
            return registrationStatus;
        }

        public void setRegistrationStatus(String registrationStatus) {
            this.registrationStatus = registrationStatus;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }
    }
}
