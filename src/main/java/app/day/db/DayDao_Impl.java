package app.day.db;

import e.t.d_2;
import e.t.e_2;
import e.t.i_2;
import e.t.m;
import e.v.a.f.f_2;

import app.model.Day;

public final class DayDao_Impl implements DayDao {
    public final i_2 database;

    public final e_2<Day> insertionAdapter;

    public final d_2<Day> updateAdapter;

    public final m deleteAdapter;

    public DayDao_Impl(i_2 database) {
        this.database = database;
        this.insertionAdapter = new e_2<Day>(database) {
            @Override
            public String b() {
                // nullif turns a dayId of 0 into NULL, so 0 itself is never inserted as a key. OR
                // ABORT stops the statement on a constraint conflict.
                return "INSERT OR ABORT INTO `days` (`dayId`,`title`,`day`,`month`,`description`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, Day value) {
                stmt.e.bindLong(1, value.dayId);
                // Null is bound explicitly because Android's bindString rejects a null value.
                if (value.title == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.title);
                }
                stmt.e.bindLong(3, value.day);
                stmt.e.bindLong(4, value.month);
                if (value.description == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindString(5, value.description);
                }
            }
        };
        this.updateAdapter = new d_2<Day>(database) {
            @Override
            public String b() {
                // dayId is bound twice, once to set and once to match, with the same value, so the
                // key itself is never changed.
                return "UPDATE OR ABORT `days` SET `dayId` = ?,`title` = ?,`day` = ?,`month` = ?,`description` = ? WHERE `dayId` = ?";
            }

            @Override
            public void d(f_2 stmt, Day value) {
                stmt.e.bindLong(1, value.dayId);
                if (value.title == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.title);
                }
                stmt.e.bindLong(3, value.day);
                stmt.e.bindLong(4, value.month);
                if (value.description == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindString(5, value.description);
                }
                // Index 6 is the WHERE placeholder. It must match the value bound at index 1.
                stmt.e.bindLong(6, value.dayId);
            }
        };
        this.deleteAdapter = new m(database) {
            @Override
            public String b() {
                // The single placeholder is bound by DeleteDayCall at index 1.
                final String _query = "DELETE FROM days WHERE dayId=?";
                return _query;
            }
        };
    }
}
