package com.drarelio.doctor.major.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of a local menu: icon, name, an optional hint on the right and a badge count.
 */
public class MyListBean {

    private Drawable icon;
    private String name;
    private String hint;
    private int count;

    public MyListBean(Drawable icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public MyListBean(Drawable icon, String name, String hint) {
        this(icon, name);
        this.hint = hint;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
