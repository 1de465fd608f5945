/*
 * Maps the NewExperience entity to and from its table through the Room database passed to the
 * constructor. Three adapters built in the constructor hold the insert, delete and update
 * statements. Every read path repeats the same row mapping: look up column indexes by name, read
 * numbers and strings directly, and pass size, filePath and url through array converters and state
 * through NewStateConverter. getAll, findByTitle and update suspend through CoroutinesRoom, and
 * insert runs synchronously in a transaction. observeAll and observeByTitle return LiveData that
 * reruns its query when the NewExperience table changes.
 */
package com.evtetec.studios.dmr.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtetec.studios.dmr.db.entities.FileArrayConverter;
import com.evtetec.studios.dmr.db.entities.NewExperience;
import com.evtetec.studios.dmr.db.entities.NewStateConverter;
import com.evtetec.studios.dmr.db.entities.SizeArrayConverter;
import com.evtetec.studios.dmr.db.entities.UrlArrayConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewExperienceDao_Impl implements NewExperienceDao {
    /**
     * Package-private so NewExperienceCountCallable and NewExperienceDeleteCallable can query it
     * and open transactions on it.
     */
    final RoomDatabase __db;
    /**
     * The three array converters turn a list-valued field into one string column with join on
     * writes and rebuild it with split on reads; the same instances serve every adapter and query.
     */
    private final SizeArrayConverter __sizeArrayConverter = new SizeArrayConverter();
    private final UrlArrayConverter __urlArrayConverter = new UrlArrayConverter();
    private final FileArrayConverter __fileArrayConverter = new FileArrayConverter();
    /**
     * State is stored as an integer column through toInt and rebuilt with fromInt on every read.
     */
    private final NewStateConverter __newStateConverter = new NewStateConverter();
    private final EntityInsertionAdapter<NewExperience> __insertionAdapterOfNewExperience;
    /**
     * Not private because NewExperienceDeleteCallable calls its handle method inside its own
     * transaction.
     */
    final EntityDeletionOrUpdateAdapter<NewExperience> __deletionAdapterOfNewExperience;
    private final EntityDeletionOrUpdateAdapter<NewExperience> __updateAdapterOfNewExperience;

    public NewExperienceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds all ten columns in declaration order; positions 1 to 10 must line up with the
        // column list in createQuery.
        this.__insertionAdapterOfNewExperience = new EntityInsertionAdapter<NewExperience>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, NewExperience value) {
                // Position 1 is the id, which nullif in the query turns into NULL when it is 0.
                stmt.bindLong(1, value.getId());
                final String _tmp;
                // A null from the converter is bound as SQL NULL rather than as text, so a missing
                // list is stored as NULL.
                _tmp = __sizeArrayConverter.join(value.getSize());

                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // Plain string fields follow the same rule: a null title binds NULL, and any other
                // value binds the text unchanged.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                final int _tmp_1;
                // State and progress are bound as longs with no null branch, so their columns
                // always receive a number.
                _tmp_1 = __newStateConverter.toInt(value.getState());
                stmt.bindLong(4, _tmp_1);
                final String _tmp_2;
                _tmp_2 = __fileArrayConverter.join(value.getFilePath());
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                if (value.getSceneName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSceneName());
                }
                final String _tmp_3;
                _tmp_3 = __urlArrayConverter.join(value.getUrl());
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_3);
                }
                stmt.bindLong(8, value.getProgress());
                if (value.getSizeLabel() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSizeLabel());
                }
                if (value.getPermissions() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPermissions());
                }
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity whose id is still 0 does not
                // write the literal 0; OR REPLACE means a row clashing on a unique or primary key
                // constraint is removed and the new one is written instead of the insert failing.
                return "INSERT OR REPLACE INTO `NewExperience` (`id`,`size`,`title`,`state`,`filePath`,`sceneName`,`url`,`progress`,`sizeLabel`,`permissions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfNewExperience = new EntityDeletionOrUpdateAdapter<NewExperience>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, NewExperience value) {
                // Only the id is bound, so deletion matches on id and ignores every other field.
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `NewExperience` WHERE `id` = ?";
            }
        };
        // Binds the same ten values as the insertion adapter, then the id again for the WHERE
        // clause.
        this.__updateAdapterOfNewExperience = new EntityDeletionOrUpdateAdapter<NewExperience>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, NewExperience value) {
                stmt.bindLong(1, value.getId());
                final String _tmp;
                _tmp = __sizeArrayConverter.join(value.getSize());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                final int _tmp_1;
                _tmp_1 = __newStateConverter.toInt(value.getState());
                stmt.bindLong(4, _tmp_1);
                final String _tmp_2;
                _tmp_2 = __fileArrayConverter.join(value.getFilePath());
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                if (value.getSceneName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSceneName());
                }
                final String _tmp_3;
                _tmp_3 = __urlArrayConverter.join(value.getUrl());
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_3);
                }
                stmt.bindLong(8, value.getProgress());
                if (value.getSizeLabel() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSizeLabel());
                }
                if (value.getPermissions() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPermissions());
                }
                // Position 11 is the WHERE id placeholder, so the row whose id equals the entity's
                // id is the one rewritten.
                stmt.bindLong(11, value.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash abort the statement; an id that matches no row
                // updates nothing.
                return "UPDATE OR ABORT `NewExperience` SET `id` = ?,`size` = ?,`title` = ?,`state` = ?,`filePath` = ?,`sceneName` = ?,`url` = ?,`progress` = ?,`sizeLabel` = ?,`permissions` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object getAll(Continuation<? super List<NewExperience>> continuation) {
        final String _sql = "SELECT * FROM NewExperience";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs the read without a transaction through CoroutinesRoom; the list it builds resumes
        // the caller's continuation.
        return CoroutinesRoom.execute(__db, false, new Callable<List<NewExperience>>() {
            @Override
            public List<NewExperience> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name once per query, so column order does not
                    // matter and a missing column throws before any row is read.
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
                    // The list is presized from getCount; an empty table gives an empty list.
                    final List<NewExperience> _result = new ArrayList<NewExperience>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewExperience _item;
                        _item = new NewExperience();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpSize;
                        _tmpSize = _cursor.getString(_cursorIndexOfSize);
                        // split rebuilds the list value from the stored string; what a NULL column
                        // becomes is up to the converter.
                        _item.setSize(__sizeArrayConverter.split(_tmpSize));
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _item.setState(__newStateConverter.fromInt(_tmpState));
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _item.setFilePath(__fileArrayConverter.split(_tmpFilePath));
                        final String _tmpSceneName;
                        _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                        _item.setSceneName(_tmpSceneName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(__urlArrayConverter.split(_tmpUrl));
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
                    // Closing and releasing in finally returns the pooled statement even when
                    // mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public void insert(NewExperience example) {
        // This is a synchronous write, so it checks that it is not on the main thread before
        // opening a transaction.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Runs INSERT OR REPLACE with the bound entity; the new row id is not passed back to
            // the caller.
            __insertionAdapterOfNewExperience.insert(example);
            // Without marking success, endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<NewExperience>> observeAll() {
        // Uses the same SELECT as getAll, but this statement is acquired once and kept by the
        // LiveData instead of being released after one run.
        final String _sql = "SELECT * FROM NewExperience";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createLiveData reruns this Callable whenever the invalidation tracker reports a change
        // to NewExperience while the LiveData is active; the false flag means no transaction wraps
        // the query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"NewExperience"}, false, new Callable<List<NewExperience>>() {
            @Override
            public List<NewExperience> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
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
                    // Each rerun builds a fresh list, so observers get a new object for each
                    // change rather than a mutated one.
                    final List<NewExperience> _result = new ArrayList<NewExperience>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewExperience _item;
                        _item = new NewExperience();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpSize;
                        _tmpSize = _cursor.getString(_cursorIndexOfSize);
                        _item.setSize(__sizeArrayConverter.split(_tmpSize));
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _item.setState(__newStateConverter.fromInt(_tmpState));
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _item.setFilePath(__fileArrayConverter.split(_tmpFilePath));
                        final String _tmpSceneName;
                        _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                        _item.setSceneName(_tmpSceneName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(__urlArrayConverter.split(_tmpUrl));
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
                    // Only the cursor is closed here, because the statement must stay usable for
                    // the next rerun of this Callable.
                    _cursor.close();
                }
            }

            // The statement is released only when this Callable is garbage collected, since every
            // invalidation runs the same query again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object findByTitle(String title, Continuation<? super NewExperience> continuation) {
        // The query filters on the sceneName column, and the argument named title is the value it
        // matches.
        final String _sql = "SELECT * FROM NewExperience where sceneName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null title is bound as NULL; in SQL, sceneName = NULL is never true, so such a search
        // returns no row.
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        // The argument is bound before execution, so the Callable only runs the query and maps the
        // result.
        return CoroutinesRoom.execute(__db, false, new Callable<NewExperience>() {
            @Override
            public NewExperience call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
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
                    final NewExperience _result;
                    // Only the first matching row is mapped; any further matches are ignored, and
                    // no match gives null.
                    if (_cursor.moveToFirst()) {
                        _result = new NewExperience();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpSize;
                        _tmpSize = _cursor.getString(_cursorIndexOfSize);
                        _result.setSize(__sizeArrayConverter.split(_tmpSize));
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _result.setTitle(_tmpTitle);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _result.setState(__newStateConverter.fromInt(_tmpState));
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _result.setFilePath(__fileArrayConverter.split(_tmpFilePath));
                        final String _tmpSceneName;
                        _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                        _result.setSceneName(_tmpSceneName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(__urlArrayConverter.split(_tmpUrl));
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        _result.setProgress(_tmpProgress);
                        final String _tmpSizeLabel;
                        _tmpSizeLabel = _cursor.getString(_cursorIndexOfSizeLabel);
                        _result.setSizeLabel(_tmpSizeLabel);
                        final String _tmpPermissions;
                        _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        _result.setPermissions(_tmpPermissions);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after one run, so every findByTitle call acquires its own
                    // statement.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(NewExperience example, Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional write for CoroutinesRoom; the Callable still
        // opens its own transaction around the update.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction makes the update atomic: if handle throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the change back.
                __db.beginTransaction();
                try {
                    // handle binds every field plus the id for the WHERE clause and rewrites the
                    // matching row; its count of changed rows is not passed on.
                    __updateAdapterOfNewExperience.handle(example);
                    __db.setTransactionSuccessful();
                    // Unit is returned because the suspending interface expects a value; the
                    // finally block still ends the transaction after this return.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<NewExperience> observeByTitle(String title) {
        // Uses the same sceneName filter as findByTitle, bound once here and reused on every rerun
        // of the LiveData query.
        final String _sql = "SELECT * FROM NewExperience where sceneName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        // Only the NewExperience table is observed, so changes to other tables never rerun this
        // query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"NewExperience"}, false, new Callable<NewExperience>() {
            @Override
            public NewExperience call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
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
                    final NewExperience _result;
                    // When no row matches, the Callable returns null, so observers receive null
                    // once the matching row is gone.
                    if (_cursor.moveToFirst()) {
                        _result = new NewExperience();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpSize;
                        _tmpSize = _cursor.getString(_cursorIndexOfSize);
                        _result.setSize(__sizeArrayConverter.split(_tmpSize));
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _result.setTitle(_tmpTitle);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _result.setState(__newStateConverter.fromInt(_tmpState));
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _result.setFilePath(__fileArrayConverter.split(_tmpFilePath));
                        final String _tmpSceneName;
                        _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                        _result.setSceneName(_tmpSceneName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(__urlArrayConverter.split(_tmpUrl));
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        _result.setProgress(_tmpProgress);
                        final String _tmpSizeLabel;
                        _tmpSizeLabel = _cursor.getString(_cursorIndexOfSizeLabel);
                        _result.setSizeLabel(_tmpSizeLabel);
                        final String _tmpPermissions;
                        _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        _result.setPermissions(_tmpPermissions);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in observeAll, the statement is released only when the Callable is garbage
                // collected, because the bound query is reused on every rerun.
                _statement.release();
            }
        });
    }
}
