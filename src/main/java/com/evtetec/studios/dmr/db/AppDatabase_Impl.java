/*
 * Builds and checks the SQLite schema for AppDatabase's single Experience table and hands out its
 * DAO. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLiteOpenHelper
 * factory. The framework then calls createAllTables on a fresh file, onValidateSchema to compare
 * the live table against the expected column set, and onOpen to record the database and start
 * invalidation tracking before user callbacks run. clearAllTables and the DAO getter both work
 * through the same open helper, and the DAO is created once and then shared.
 */
package com.evtetec.studios.dmr.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtetec.studios.dmr.db.dao.ExperienceDao;
import com.evtetec.studios.dmr.db.dao.ExperienceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Lazily created DAO; volatile so the unlocked first read in getExperienceDao sees an instance
  // fully published by another thread.
  private volatile ExperienceDao _experienceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 4, as AppDatabase declares. Changing the table shape means raising this and
    // replacing both hash strings below together.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column nullability here must match onValidateSchema exactly: size, state and progress
        // are NOT NULL integers while filePath, sceneName, url, sizeLabel and permissions may be
        // null, so an entity field change needs both places updated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Experience` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `title` TEXT NOT NULL, `state` INTEGER NOT NULL, `filePath` TEXT, `sceneName` TEXT, `url` TEXT, `progress` INTEGER NOT NULL, `sizeLabel` TEXT, `permissions` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single identity row, so rerunning table creation
        // overwrites rather than duplicates it; the stored hash must stay equal to the first hash
        // passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab8684f3ae96c2668f4322d27201418c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Experience`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker, and both before user onOpen
        // callbacks, so any query those callbacks issue sees a ready database with change tracking
        // in place.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsExperience = new HashMap<String, TableInfo.Column>(10);
        // Arguments are name, SQL type, NOT NULL flag and primary-key position; id is the only
        // column with position 1, the rest use 0.
        _columnsExperience.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsExperience.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsExperience.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsExperience.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsExperience.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsExperience.put("sceneName", new TableInfo.Column("sceneName", "TEXT", false, 0, null, 1));
        _columnsExperience.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsExperience.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsExperience.put("sizeLabel", new TableInfo.Column("sizeLabel", "TEXT", false, 0, null, 1));
        _columnsExperience.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperience = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExperience = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExperience = new TableInfo("Experience", _columnsExperience, _foreignKeysExperience, _indicesExperience);
        final TableInfo _existingExperience = TableInfo.read(_db, "Experience");
        // Any difference in columns, types or nullability fails validation and the message lists
        // both shapes, e.g. a size column read back as TEXT instead of INTEGER would show in the
        // Found part.
        if (! _infoExperience.equals(_existingExperience)) {
          return new RoomOpenHelper.ValidationResult(false, "Experience(com.evtetec.studios.dmr.db.entities.Experience).\n"
                  + " Expected:\n" + _infoExperience + "\n"
                  + " Found:\n" + _existingExperience);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ab8684f3ae96c2668f4322d27201418c", "f82abb0e732ac56f757c0d98bf8ccf05");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Experience`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally so the checkpoint and VACUUM happen even if the delete throws; the full
      // checkpoint moves write-ahead-log content into the main file before VACUUM rebuilds it, and
      // VACUUM is skipped if an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Experience");
  }

  @Override
  public ExperienceDao getExperienceDao() {
    if (_experienceDao != null) {
      return _experienceDao;
    } else {
      synchronized(this) {
        if(_experienceDao == null) {
          _experienceDao = new ExperienceDao_Impl(this);
        }
        return _experienceDao;
      }
    }
  }
}
