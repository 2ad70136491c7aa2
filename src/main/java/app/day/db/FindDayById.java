/*
 * Runs a caller-built RoomSQLiteQuery on the DAO's database and maps the first result row to a
 * Day, returning null when no row comes back. It opens no transaction. The caller supplies the
 * query and its bound arguments, and call() releases that statement when it finishes, so one
 * instance serves a single call.
 */
package app.day.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.Day;

import java.util.concurrent.Callable;

public class FindDayById implements Callable<Day> {
    public final DayDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FindDayById(DayDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Day call() {
        final Cursor _cursor = DBUtil.query(dao.db, statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws here instead of producing a wrong value later.
            final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final Day _result;
            // Only the first row is read. Any further rows are ignored, and an empty cursor yields
            // null.
            if(_cursor.moveToFirst()) {
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                // dayId is not a constructor argument, so it is read and assigned after the object
                // is built.
                _result = new Day(_tmpTitle,_tmpDay,_tmpMonth,_tmpDescription);
                final int _tmpDayId;
                _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                _result.dayId = _tmpDayId;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            _cursor.close();
            statement.release();
        }
    }
}
