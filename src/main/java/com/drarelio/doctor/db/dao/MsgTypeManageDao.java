/*
 * Declares access to em_msg_type rows through MsgTypeManageEntity: insert, delete and update of
 * several at once, loading all rows, and loading one by its type text.
 */
package com.drarelio.doctor.db.dao;

import com.drarelio.doctor.db.entity.MsgTypeManageEntity;

import java.util.List;

public interface MsgTypeManageDao {

    List<Long> insert(MsgTypeManageEntity... entities);

    void delete(MsgTypeManageEntity... entities);

    /**
     * Returns the number of rows changed.
     */
    int update(MsgTypeManageEntity... entities);

    List<MsgTypeManageEntity> loadAllMsgTypeManage();

    MsgTypeManageEntity loadMsgTypeManage(String type);
}
