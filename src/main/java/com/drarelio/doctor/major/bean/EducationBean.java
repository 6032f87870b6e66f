package com.drarelio.doctor.major.bean;

/**
 * One page of a department's recommend details; the screen reads nothing from it yet.
 */
public class EducationBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;
}
