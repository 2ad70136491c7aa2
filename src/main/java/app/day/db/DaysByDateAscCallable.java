/*
 * Turns the result of a prepared Room query into Day objects. call() queries dao.db with
 * statement, maps the five days columns of each row, and returns the list. No sorting happens
 * here, so any date order is whatever the statement's SQL produces. statement is released at the
 * end of call(), whatever the outcome.
 */
package app.day.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.Day;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every result row into a Day, keeping cursor order.
 */
public class DaysByDateAscCallable implements Callable<List<Day>> {
    public final DayDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public DaysByDateAscCallable(DayDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<Day> call() {
        // This uses Room's query helper, which refuses to run on the main thread unless the
        // database was built to allow that, so call() must be invoked off the main thread.
        final Cursor _cursor = DBUtil.query(dao.db, statement, false, null);
        try {
            // Indexes are resolved by column name once, outside the loop, so SELECT column order
            // is irrelevant.
            final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
            // before any row is read.
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // Presized to the row count. With no rows the list is empty, never null.
            final List<Day> _result = new ArrayList<Day>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Day _item;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                // Example: a row with dayId 2, title A, day 31, month 12 and description B becomes
                // Day("A", 31, 12, "B") carrying dayId 2.
                _item = new Day(_tmpTitle,_tmpDay,_tmpMonth,_tmpDescription);
                final int _tmpDayId;
                _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                // dayId is set separately because the constructor omits it.
                _item.dayId = _tmpDayId;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path, including a failing row. The cursor is closed before
            // statement.release().
            _cursor.close();
            statement.release();
        }
    }
}
