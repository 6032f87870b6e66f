/*
 * Room entity for the app_key table: appKey is the required primary key set in the constructor,
 * and timestamp, stored as REAL, stays 0.0 until setTimestamp is called.
 */
package com.drarelio.doctor.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored app key with the time it was kept (table app_key).
 */
@Entity(tableName = "app_key")
public class AppKeyEntity {
    @PrimaryKey
    @NonNull
    private String appKey;
    private double timestamp;

    public AppKeyEntity(@NonNull String appKey) {
        this.appKey = appKey;
    }

    @NonNull
    public String getAppKey() {
        return appKey;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
