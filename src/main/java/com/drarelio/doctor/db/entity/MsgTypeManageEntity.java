/*
 * Room entity for em_msg_type: id is the primary key with no auto-generation, so it stays 0 unless
 * setId assigns it, and rows sharing an id collide; type and extField may be null.
 */
package com.drarelio.doctor.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A message type with its extra field (table em_msg_type).
 */
@Entity(tableName = "em_msg_type")
public class MsgTypeManageEntity {
    @PrimaryKey
    private int id;
    private String type;
    private String extField;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }
}
