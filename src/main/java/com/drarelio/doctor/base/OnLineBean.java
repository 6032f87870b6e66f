package com.drarelio.doctor.base;

import java.io.Serializable;

/**
 * One online-inquiry tab taken from the home "003" config: its title, code and config id.
 */
public class OnLineBean implements Serializable {
    private String name;
    private String code;
    private String homeConfigId;

    public OnLineBean(String name, String code, String homeConfigId) {
        this.name = name;
        this.code = code;
        this.homeConfigId = homeConfigId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getHomeConfigId() {
        return homeConfigId;
    }
}
