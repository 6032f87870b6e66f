/*
 * Maps MsgTypeManageEntity objects to rows of the em_msg_type table (columns id, type and
 * extField) for the MsgTypeManageDao interface on a RoomDatabase. The constructor builds three
 * statement adapters once, for insert, delete and update. The write methods pass entity arrays
 * through those adapters inside a database transaction. The two read methods run select queries
 * and copy each cursor row into a new entity, looking columns up by name.
 */
package com.drarelio.doctor.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarelio.doctor.db.entity.MsgTypeManageEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MsgTypeManageDao_Impl implements MsgTypeManageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMsgTypeManageEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMsgTypeManageEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMsgTypeManageEntity;

  public MsgTypeManageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Uses INSERT OR REPLACE, so an entity whose id already has a row overwrites that row instead
    // of failing on the key conflict.
    this.__insertionAdapterOfMsgTypeManageEntity = new EntityInsertionAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `em_msg_type`(`id`,`type`,`extField`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        stmt.bindLong(1, value.getId());
        // A null type or extField is bound as SQL NULL rather than passed to bindString; positions
        // 1 to 3 follow the column order in the query above.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtField());
        }
      }
    };
    // Rows are matched by id alone, so the type and extField of the passed entity play no part in
    // deletion.
    this.__deletionAdapterOfMsgTypeManageEntity = new EntityDeletionOrUpdateAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `em_msg_type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMsgTypeManageEntity = new EntityDeletionOrUpdateAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 sets it and position 4 selects the row, so the row is
        // found by the entity's own id and keeps that id; OR REPLACE settles constraint conflicts
        // by replacing the clashing row.
        return "UPDATE OR REPLACE `em_msg_type` SET `id` = ?,`type` = ?,`extField` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtField());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public List<Long> insert(final MsgTypeManageEntity... entitess) {
    // All entities go in as one transaction; if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the whole batch back. The returned row ids follow argument
    // order.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMsgTypeManageEntity.insertAndReturnIdsList(entitess);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MsgTypeManageEntity... entitys) {
    __db.beginTransaction();
    try {
      // An entity whose id has no row changes nothing and raises no error.
      __deletionAdapterOfMsgTypeManageEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MsgTypeManageEntity... entitys) {
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each statement changed; for three entities where one id is
      // absent, the total is 2.
      int _total = __updateAdapterOfMsgTypeManageEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MsgTypeManageEntity> loadAllMsgTypeManage() {
    final String _sql = "select * from em_msg_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // here instead of reading a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtField = _cursor.getColumnIndexOrThrow("extField");
      // The list is sized from the row count; an empty table gives an empty list, not null.
      final List<MsgTypeManageEntity> _result = new ArrayList<MsgTypeManageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgTypeManageEntity _item;
        _item = new MsgTypeManageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpExtField;
        _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
        _item.setExtField(_tmpExtField);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the query to Room's pool
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgTypeManageEntity loadMsgTypeManage(final String type) {
    final String _sql = "select * from em_msg_type where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and "type = NULL" is never true in SQL, so a null type always
    // returns null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtField = _cursor.getColumnIndexOrThrow("extField");
      final MsgTypeManageEntity _result;
      // Only the first matching row is read; with several rows of the same type, the query has no
      // ORDER BY, so which one comes back is not fixed. No match yields null.
      if(_cursor.moveToFirst()) {
        _result = new MsgTypeManageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpExtField;
        _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
        _result.setExtField(_tmpExtField);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
