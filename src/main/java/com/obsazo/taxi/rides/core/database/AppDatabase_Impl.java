/*
 * Room database implementation with a single table, StreamAction. createOpenHelper builds a
 * RoomOpenHelper delegate for schema version 2 that creates, drops, validates and opens the
 * schema, and onOpen starts the invalidation tracker from createInvalidationTracker. actionDao
 * lazily builds one ActionDao_Impl, and clearAllTables empties the table. The column list lives in
 * both createAllTables and onValidateSchema, so changing one without the other fails validation
 * after creation or migration.
 */
package com.obsazo.taxi.rides.core.database;

import app.action.dao.ActionDao_Impl;
import app.action.dao.ActionRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, created on the first actionDao call; volatile so the unlocked read in actionDao
   * sees a fully built instance.
   */
  private volatile ActionRepository streamDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hash strings after the delegate let RoomOpenHelper compare the schema identity
    // stored in room_master_table with the expected one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes the statement harmless on a rerun; only id, module, name and shown
        // are NOT NULL, and id alone is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StreamAction` (`id` INTEGER NOT NULL, `module` TEXT NOT NULL, `name` TEXT NOT NULL, `data` TEXT, `mode` TEXT, `actual` INTEGER, `notifId` INTEGER, `notifTitle` TEXT, `notifTitle1` TEXT, `notifText` TEXT, `notifFullText` TEXT, `notifIconUrl` TEXT, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row, overwriting the hash on each creation
        // rather than failing on the existing key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6875afa6e974fd4381c913598ac38ab')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `StreamAction`");
        // mCallbacks is null when no callbacks were registered; each registered callback learns of
        // the destructive drop after the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both see
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after every migration to drop any FTS content-sync triggers; the schema here
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns, given as name, SQL type, NOT NULL flag, primary-key position (1 for
        // id, 0 elsewhere), default value and origin; they must match createAllTables.
        final HashMap<String, TableInfo.Column> _columnsStreamAction = new HashMap<String, TableInfo.Column>(13);
        _columnsStreamAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("module", new TableInfo.Column("module", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("actual", new TableInfo.Column("actual", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("notifId", new TableInfo.Column("notifId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("notifTitle", new TableInfo.Column("notifTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("notifTitle1", new TableInfo.Column("notifTitle1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("notifText", new TableInfo.Column("notifText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("notifFullText", new TableInfo.Column("notifFullText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("notifIconUrl", new TableInfo.Column("notifIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamAction.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamAction = new TableInfo("StreamAction", _columnsStreamAction, _foreignKeysStreamAction, _indicesStreamAction);
        // Reads the live table's shape from the database; any difference from the expected one,
        // such as notifText declared NOT NULL, returns false with both descriptions and Room fails
        // with that message.
        final TableInfo _existingStreamAction = TableInfo.read(_db, "StreamAction");
        if (!_infoStreamAction.equals(_existingStreamAction)) {
          return new RoomOpenHelper.ValidationResult(false, "StreamAction(com.obsazo.taxi.rides.core.database.entity.Action).\n"
                  + " Expected:\n" + _infoStreamAction + "\n"
                  + " Found:\n" + _existingStreamAction);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d6875afa6e974fd4381c913598ac38ab", "e0ff70f35cb15a01182382d894152600");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so only writes to StreamAction invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StreamAction");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps ActionRepository to the list returned by ActionDao_Impl.getEmptyList, which Room checks
    // against the converters supplied in the configuration.
    _typeConvertersMap.put(ActionRepository.class, ActionDao_Impl.getEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Empties the one table, StreamAction, as RoomDatabase.clearAllTables requires.
   */
  @Override
  public void clearAllTables() {
    // Room's main-thread assertion runs first and throws on the main thread unless main-thread
    // queries are allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction; endTransaction sits in finally so a failing
      // DELETE still rolls back and ends the transaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StreamAction`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint follows the transaction and its cursor is closed at once; VACUUM
      // runs only when no outer transaction is still open, since SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ActionRepository actionDao() {
    // Double-checked creation: the fast path skips the lock once streamDao is set, and the second
    // check under the lock stops two threads from building separate DAOs.
    if (streamDao != null) {
      return streamDao;
    } else {
      synchronized(this) {
        if(streamDao == null) {
          streamDao = new ActionDao_Impl(this);
        }
        return streamDao;
      }
    }
  }
}
