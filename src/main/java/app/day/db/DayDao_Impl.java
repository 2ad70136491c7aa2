/*
 * Holds the Room database handle and three statement builders for the days table: an insert, an
 * update keyed on dayId, and a delete by dayId. The fields are public so the Callable classes in
 * this package can reach db and the adapters directly. InsertDayCall, UpdateDayCall and
 * DeleteDayCall each run one of these statements inside a transaction on db, while FindDayById
 * uses only db to run a query. The adapters themselves only supply SQL text and bind a Day's
 * fields.
 */
package app.day.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Day;

public final class DayDao_Impl implements DayDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<Day> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Day> updateAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public DayDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<Day>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound dayId of 0 into NULL, so a Day whose id is 0 never
                // stores the literal key 0. Any other id is stored as given. OR ABORT stops the
                // statement when a constraint is violated.
                return "INSERT OR ABORT INTO `days` (`dayId`,`title`,`day`,`month`,`description`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Day value) {
                // Bind positions follow the column list in the query: 1 dayId, 2 title, 3 day, 4
                // month, 5 description. The nullable text fields get bindNull instead of
                // bindString.
                stmt.bindLong(1, value.dayId);
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                stmt.bindLong(3, value.day);
                stmt.bindLong(4, value.month);
                if (value.description == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.description);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Day>(database) {
            @Override
            public String createQuery() {
                // The SET list rewrites dayId as well, and the sixth placeholder selects the row.
                // If no row has that dayId, nothing changes.
                return "UPDATE OR ABORT `days` SET `dayId` = ?,`title` = ?,`day` = ?,`month` = ?,`description` = ? WHERE `dayId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Day value) {
                stmt.bindLong(1, value.dayId);
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                stmt.bindLong(3, value.day);
                stmt.bindLong(4, value.month);
                if (value.description == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.description);
                }
                // The WHERE value is the same dayId bound at position 1, so an update rewrites a
                // row in place and never moves it to another id.
                stmt.bindLong(6, value.dayId);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // One compiled statement is shared and reused. DeleteDayCall acquires it, binds
                // the id and releases it after every delete.
                final String _query = "DELETE FROM days WHERE dayId=?";
                return _query;
            }
        };
    }
}
