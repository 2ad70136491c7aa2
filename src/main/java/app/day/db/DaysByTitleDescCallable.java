/*
 * Reads Day records from a prepared query. call() executes statement through dao.db, maps each row
 * to a Day with its dayId, and returns them without reordering, so a descending title order
 * depends wholly on the query's SQL. The statement is released in the same call, after the cursor
 * is closed.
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
 * Maps every row of the statement's result into a Day and keeps cursor order.
 */
public class DaysByTitleDescCallable implements Callable<List<Day>> {
    public final DayDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public DaysByTitleDescCallable(DayDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<Day> call() {
        // This runs synchronously, with no cursor copy and no cancellation signal. Room rejects it
        // on the main thread unless the database allows main-thread queries.
        Cursor _cursor = DBUtil.query(dao.db, statement, false, null);
        try {
            // Indexes are resolved by column name once, so reordering the SELECT columns does not
            // break the mapping.
            int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // Presized to the row count. No matching rows gives an empty list, not null.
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
                _item = new Day(_tmpTitle,_tmpDay,_tmpMonth,_tmpDescription);
                final int _tmpDayId;
                _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                // dayId is not a constructor parameter, so it is assigned afterwards.
                _item.dayId = _tmpDayId;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs even when a row fails to map. The cursor is closed first, then
            // statement.release().
            _cursor.close();
            statement.release();
        }
    }
}
