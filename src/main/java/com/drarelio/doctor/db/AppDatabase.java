/*
 * Room database at schema version 1 with the tables app_key and em_msg_type; AppDatabase_Impl
 * supplies the DAO accessors and table handling, and DemoDbHelper builds one per user file.
 */
package com.drarelio.doctor.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.drarelio.doctor.db.dao.AppKeyDao;
import com.drarelio.doctor.db.dao.MsgTypeManageDao;
import com.drarelio.doctor.db.entity.AppKeyEntity;
import com.drarelio.doctor.db.entity.MsgTypeManageEntity;

/**
 * The per-user database. Room's generated AppDatabase_Impl is kept in the tree.
 */
@Database(entities = {AppKeyEntity.class, MsgTypeManageEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract AppKeyDao appKeyDao();

    public abstract MsgTypeManageDao msgTypeManageDao();
}
