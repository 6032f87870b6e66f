/*
 * Holds a click location in a two-level list: supPosition and position. The two-argument
 * constructor leaves name null; the three-argument one sets it too.
 */
package com.drarelio.doctor.major.bean;

public class ClassifyItemClickBean {
    private int supPosition;
    private int position;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Use this form when no label is needed; getName then returns null until setName is called.
     */
    public ClassifyItemClickBean(int supPosition, int position) {
        this.supPosition = supPosition;
        this.position = position;
    }

    public ClassifyItemClickBean(int supPosition, int position,String name) {
        this.supPosition = supPosition;
        this.position = position;
        this.name=name;
    }


    public int getSupPosition() {
        return supPosition;
    }

    public void setSupPosition(int supPosition) {
        this.supPosition = supPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
