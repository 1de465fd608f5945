/*
 * Runs a prepared query on a NewExperienceDao_Impl's database and returns the first row's first
 * column as an Integer, or null if there is no row or the value is NULL; both fields must be set
 * before call, and the statement is released afterwards, so each instance runs once.
 */
package com.evtetec.studios.dmr.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class NewExperienceCountCallable implements Callable<Integer> {
    NewExperienceDao_Impl dao;
    RoomSQLiteQuery statement;

    @Override
    public Integer call() {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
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
            _cursor.close();
            statement.release();
        }
    }
}
