/*
 * Defines the schema and access point for NewAppDatabase, a second database whose only table is
 * NewExperience, kept apart from AppDatabase with its own version and identity hashes. The open
 * helper built in createOpenHelper routes SQLite lifecycle events to the delegate. It creates the
 * table on a new file, validates the schema against the expected columns, and sets up the shared
 * database handle and change tracking on open. clearAllTables wipes the table through the same
 * helper, and getNewExperienceDao hands every caller one shared DAO bound to this instance.
 */
package com.evtetec.studios.dmr.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtetec.studios.dmr.db.dao.NewExperienceDao;
import com.evtetec.studios.dmr.db.dao.NewExperienceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewAppDatabase_Impl extends NewAppDatabase {
  private volatile NewExperienceDao _newExperienceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // This is a separate database with its own version 5 (as NewAppDatabase declares) and hashes,
    // unrelated to AppDatabase. Schema changes need a version bump and both hashes replaced together.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Unlike the Experience table, size is TEXT and filePath and url are NOT NULL, so
        // inserting a row without a file path or url fails with a constraint error;
        // onValidateSchema repeats these exact rules.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewExperience` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` TEXT NOT NULL, `title` TEXT NOT NULL, `state` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `sceneName` TEXT, `url` TEXT NOT NULL, `progress` INTEGER NOT NULL, `sizeLabel` TEXT, `permissions` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper; a mismatch
        // between this stored row and that value is what flags an unmigrated file on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e5f0a385ce6a8f849a966dae264f719')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `NewExperience`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Fires only after the table is dropped, so callbacks can react to losing all stored
            // rows.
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
        mDatabase = _db;
        // Tracking starts on each open, before user callbacks, so writes they make are already
        // observed.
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
        final HashMap<String, TableInfo.Column> _columnsNewExperience = new HashMap<String, TableInfo.Column>(10);
        _columnsNewExperience.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The third argument is the NOT NULL flag: size, filePath and url are true here, matching
        // the CREATE statement.
        _columnsNewExperience.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, 1));
        _columnsNewExperience.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNewExperience.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsNewExperience.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsNewExperience.put("sceneName", new TableInfo.Column("sceneName", "TEXT", false, 0, null, 1));
        _columnsNewExperience.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsNewExperience.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsNewExperience.put("sizeLabel", new TableInfo.Column("sizeLabel", "TEXT", false, 0, null, 1));
        _columnsNewExperience.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewExperience = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewExperience = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewExperience = new TableInfo("NewExperience", _columnsNewExperience, _foreignKeysNewExperience, _indicesNewExperience);
        final TableInfo _existingNewExperience = TableInfo.read(_db, "NewExperience");
        // A file built by an older layout, for example with a nullable url, reads back differently
        // and fails here with both expected and found shapes in the message.
        if (! _infoNewExperience.equals(_existingNewExperience)) {
          return new RoomOpenHelper.ValidationResult(false, "NewExperience(com.evtetec.studios.dmr.db.entities.NewExperience).\n"
                  + " Expected:\n" + _infoNewExperience + "\n"
                  + " Found:\n" + _existingNewExperience);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8e5f0a385ce6a8f849a966dae264f719", "cb7644e7c72f5949e55d6149c638de8f");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    // Registering the helper as callback is what makes SQLite invoke the delegate above on create,
    // upgrade and open of the named file.
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Blocking work follows: a transactional delete, then a log checkpoint and VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NewExperience`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is rejected inside a transaction, so it only runs once no outer transaction remains
      // open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only NewExperience is tracked; writes to it notify observers registered on this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NewExperience");
  }

  @Override
  public NewExperienceDao getNewExperienceDao() {
    // The volatile field lets this unlocked check skip synchronization once the DAO exists; the
    // recheck under the lock ensures only one instance is built.
    if (_newExperienceDao != null) {
      return _newExperienceDao;
    } else {
      synchronized(this) {
        if(_newExperienceDao == null) {
          _newExperienceDao = new NewExperienceDao_Impl(this);
        }
        return _newExperienceDao;
      }
    }
  }
}
