/*
 * Declares storage operations for app key entities: batch inserts that return row ids, delete by
 * key, loading all entries and lookup by key.
 */
package com.drarelio.doctor.db.dao;

import com.drarelio.doctor.db.entity.AppKeyEntity;

import java.util.List;

public interface AppKeyDao {

    public abstract List<Long> insert(AppKeyEntity... appKeyEntity);

    public abstract List<Long> insert(List<AppKeyEntity> appKeyEntities);

    void deleteAppKey(String appKey);

    List<AppKeyEntity> loadAllAppKeys();

    List<AppKeyEntity> queryKey(String appKey);

}
