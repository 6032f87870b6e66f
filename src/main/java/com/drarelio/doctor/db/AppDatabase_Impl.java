/*
 * Implements AppDatabase for Room. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops and validates the app_key and em_msg_type tables and passes open and migration events to
 * registered callbacks, and createInvalidationTracker watches both tables. The DAO getters build
 * each implementation once per database object. The DDL, the column checks in onValidateSchema and
 * the entity classes must describe the same columns, or validation fails on open.
 */
package com.drarelio.doctor.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drarelio.doctor.db.dao.AppKeyDao;
import com.drarelio.doctor.db.dao.AppKeyDao_Impl;
import com.drarelio.doctor.db.dao.MsgTypeManageDao;
import com.drarelio.doctor.db.dao.MsgTypeManageDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Set once under the database lock and read without it; volatile makes the published DAO visible
  // to other threads.
  private volatile AppKeyDao _appKeyDao;

  private volatile MsgTypeManageDao _msgTypeManageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 must match the @Database version; the two hash strings are compared with
    // the one stored in room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // appKey is the TEXT primary key and timestamp a REAL that cannot be null, matching
        // AppKeyEntity's String and double fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_key` (`appKey` TEXT NOT NULL, `timestamp` REAL NOT NULL, PRIMARY KEY(`appKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `em_msg_type` (`id` INTEGER NOT NULL, `type` TEXT, `extField` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row under id 42 carrying the same hash passed to
        // RoomOpenHelper below; INSERT OR REPLACE keeps it at one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14079894bba0218f95b851bfc44a39c4')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration: both tables are dropped, then callbacks are told through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `app_key`");
        db.execSQL("DROP TABLE IF EXISTS `em_msg_type`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before user callbacks run, so
        // a callback's queries see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's full-text sync triggers before a migration; neither table here is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected layout of app_key: in each Column the third argument is the NOT NULL flag and
        // the fourth the primary-key position, 1 for appKey and 0 for timestamp.
        final HashMap<String, TableInfo.Column> _columnsAppKey = new HashMap<String, TableInfo.Column>(2);
        _columnsAppKey.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppKey.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppKey = new TableInfo("app_key", _columnsAppKey, _foreignKeysAppKey, _indicesAppKey);
        // Reads the live table's layout; any difference in columns, keys or indices fails the
        // check with an Expected/Found message.
        final TableInfo _existingAppKey = TableInfo.read(db, "app_key");
        if (!_infoAppKey.equals(_existingAppKey)) {
          return new RoomOpenHelper.ValidationResult(false, "app_key(com.drarelio.doctor.db.entity.AppKeyEntity).\n"
                  + " Expected:\n" + _infoAppKey + "\n"
                  + " Found:\n" + _existingAppKey);
        }
        final HashMap<String, TableInfo.Column> _columnsEmMsgType = new HashMap<String, TableInfo.Column>(3);
        _columnsEmMsgType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmMsgType.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmMsgType.put("extField", new TableInfo.Column("extField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmMsgType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmMsgType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmMsgType = new TableInfo("em_msg_type", _columnsEmMsgType, _foreignKeysEmMsgType, _indicesEmMsgType);
        final TableInfo _existingEmMsgType = TableInfo.read(db, "em_msg_type");
        if (!_infoEmMsgType.equals(_existingEmMsgType)) {
          return new RoomOpenHelper.ValidationResult(false, "em_msg_type(com.drarelio.doctor.db.entity.MsgTypeManageEntity).\n"
                  + " Expected:\n" + _infoEmMsgType + "\n"
                  + " Found:\n" + _existingEmMsgType);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "14079894bba0218f95b851bfc44a39c4", "14079894bba0218f95b851bfc44a39c4");
    // The file name comes from config.name, which DemoDbHelper sets to the user name plus
    // "_demo.db".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_key","em_msg_type");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so if the second throws, the first is rolled back too.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_key`");
      _db.execSQL("DELETE FROM `em_msg_type`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer one is still
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters, so each maps to an empty list.
    _typeConvertersMap.put(AppKeyDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MsgTypeManageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AppKeyDao appKeyDao() {
    if (_appKeyDao != null) {
      return _appKeyDao;
    } else {
      // Double-checked locking: the lock is taken only while the DAO is still null, and the second
      // check stops two threads from creating two instances.
      synchronized(this) {
        if(_appKeyDao == null) {
          _appKeyDao = new AppKeyDao_Impl(this);
        }
        return _appKeyDao;
      }
    }
  }

  @Override
  public MsgTypeManageDao msgTypeManageDao() {
    if (_msgTypeManageDao != null) {
      return _msgTypeManageDao;
    } else {
      synchronized(this) {
        if(_msgTypeManageDao == null) {
          _msgTypeManageDao = new MsgTypeManageDao_Impl(this);
        }
        return _msgTypeManageDao;
      }
    }
  }
}
