/*
 * Holds the state of one row in a patient list: its position, the patient id, and whether the
 * row's checkbox is ticked.
 */
package com.drarelio.doctor.major.bean;

public class RecordHealthBean {
    private int position;
    private String patientId;
    private boolean isMyCheckBox;

    /**
     * All three values must be supplied, because there is no no-argument constructor.
     */
    public RecordHealthBean(int position, String patientId, boolean isMyCheckBox) {
        this.position = position;
        this.patientId = patientId;
        this.isMyCheckBox = isMyCheckBox;
    }

    /**
     * The getter and setter are named isMyCheckBox and setMyCheckBox. Both read and write the
     * field isMyCheckBox.
     */
    public boolean isMyCheckBox() {
        return isMyCheckBox;
    }

    public void setMyCheckBox(boolean myCheckBox) {
        isMyCheckBox = myCheckBox;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
