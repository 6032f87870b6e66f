package com.drarelio.doctor.major.bean;

/**
 * One page of a department's recommend details; the screen reads nothing from it yet.
 */
public class EducationBean {
}
