/*
 * Implements app key storage on a Room database, keeping each entity as an appKey string and a
 * double timestamp in the app_key table. Writes run in a transaction marked successful only after
 * the statement completes, so a failure rolls back the whole batch or delete. Reads map each
 * cursor row to an entity through its constructor and timestamp setter, closing the cursor and
 * releasing the query in a finally block.
 */
package com.drarelio.doctor.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarelio.doctor.db.entity.AppKeyEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AppKeyDao_Impl implements AppKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAppKeyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppKey;

  public AppKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the query fixes the bind indexes: 1 is appKey and 2 is timestamp, and a
    // null key is bound as SQL NULL.
    this.__insertionAdapterOfAppKeyEntity = new EntityInsertionAdapter<AppKeyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a constraint conflict replace the existing row instead of aborting the
        // insert.
        return "INSERT OR REPLACE INTO `app_key`(`appKey`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppKeyEntity value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
          stmt.bindDouble(2, value.getTimestamp());
      }
    };
    // Built once and reused across delete calls; acquire hands the statement out and release
    // returns it.
    this.__preparedStmtOfDeleteAppKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from app_key where appKey = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(AppKeyEntity... appKeyEntity) {
    __db.beginTransaction();
    try {
      // Ids come back in the order the entities were given; if this throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row of the batch.
      List<Long> _result = __insertionAdapterOfAppKeyEntity.insertAndReturnIdsList(appKeyEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<AppKeyEntity> appKeyEntities) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAppKeyEntity.insertAndReturnIdsList(appKeyEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAppKey(String appKey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppKey.acquire();
    __db.beginTransaction();
    try {
      // Binding null makes the clause appKey = NULL, which SQL never treats as true, so nothing is
      // deleted.
      if (appKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, appKey);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the next delete can reuse the statement.
      __preparedStmtOfDeleteAppKey.release(_stmt);
    }
  }

  @Override
  public List<AppKeyEntity> loadAllAppKeys() {
    // Rows come back oldest first by timestamp; an empty table yields an empty list.
    final String _sql = "select * from app_key  order by timestamp asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws if the table lacks either column, before any row is read.
      final int _cursorIndexOfAppKey = _cursor.getColumnIndexOrThrow("appKey");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // Presized to the row count so the list does not grow while rows are copied.
      final List<AppKeyEntity> _result = new ArrayList<AppKeyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppKeyEntity _item;
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        _item = new AppKeyEntity(_tmpAppKey);
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppKeyEntity> queryKey(String appKey) {
    final String _sql = "select * from app_key where appKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appKey);
    }
    // As with delete, a null key matches no row, so the result is then empty.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAppKey = _cursor.getColumnIndexOrThrow("appKey");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<AppKeyEntity> _result = new ArrayList<AppKeyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppKeyEntity _item;
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        _item = new AppKeyEntity(_tmpAppKey);
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
