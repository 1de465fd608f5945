/*
 * Reads and deletes rows of the Experience table through the Room database passed to the
 * constructor. count and getAll each acquire a pooled query and run it inside a Callable that
 * CoroutinesRoom executes for a suspending caller. Each releases its query in a finally block
 * after closing the cursor. delete runs synchronously in its own transaction, using a deletion
 * adapter built once in the constructor. The state column is stored as an integer and turned into
 * the entity's state through the shared StateConverter instance.
 */
package com.evtetec.studios.dmr.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtetec.studios.dmr.db.entities.Experience;
import com.evtetec.studios.dmr.db.entities.StateConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExperienceDao_Impl implements ExperienceDao {
    /**
     * Shared by every row read in getAll; it converts the integer state column into the entity's
     * state value with fromInt.
     */
    final StateConverter __stateConverter = new StateConverter();
    final RoomDatabase __db;
    /**
     * Built once per DAO against the same database; it binds only the id, so a row is matched by
     * id alone.
     */
    private final EntityDeletionOrUpdateAdapter<Experience> __deletionAdapterOfExperience;

    public ExperienceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__deletionAdapterOfExperience = new EntityDeletionOrUpdateAdapter<Experience>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Experience value) {
                // Fills the single placeholder of the DELETE query, so no other field of the
                // entity affects which row goes.
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Experience` WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        // count(*) yields exactly one row even for an empty table, so an empty table gives 0
        // rather than null.
        final String _sql = "Select count(*) from Experience";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means no transaction is opened around this read; the Integer the Callable
        // returns resumes the caller's continuation.
        return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The no-row and NULL branches only matter if the query returns nothing or
                    // NULL; for count(*) the first column of the single row is the row count.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled statement is released, and this
                    // happens even when reading throws; once released, this acquired statement
                    // must not be run again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public void delete(Experience it) {
        // This method works synchronously rather than through a coroutine, so it first checks that
        // it is not running on the main thread.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle binds the entity's id and runs the DELETE; an id that matches no row deletes
            // nothing and raises no error.
            __deletionAdapterOfExperience.handle(it);
            // Without this mark, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object getAll(Continuation<? super List<Experience>> continuation) {
        final String _sql = "SELECT * FROM Experience";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<Experience>>() {
            @Override
            public List<Experience> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name, so the loop does not depend on
                    // the order SELECT * returns them in, and a missing column throws before any
                    // row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfSizeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeLabel");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    // The list is presized from getCount; an empty table yields an empty list,
                    // never null.
                    final List<Experience> _result = new ArrayList<Experience>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Experience _item;
                        _item = new Experience();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpSize;
                        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        _item.setSize(_tmpSize);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        // The stored integer goes through the converter, so the entity never holds
                        // the raw number.
                        _item.setState(__stateConverter.fromInt(_tmpState));
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _item.setFilePath(_tmpFilePath);
                        final String _tmpSceneName;
                        _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                        _item.setSceneName(_tmpSceneName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        _item.setProgress(_tmpProgress);
                        final String _tmpSizeLabel;
                        _tmpSizeLabel = _cursor.getString(_cursorIndexOfSizeLabel);
                        _item.setSizeLabel(_tmpSizeLabel);
                        final String _tmpPermissions;
                        _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        _item.setPermissions(_tmpPermissions);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
