package app.day.db;

import e.t.d_2;
import e.v.a.f.f_2;

import app.model.Day;

import h.k;

import java.util.concurrent.Callable;

public class UpdateDayCall implements Callable<k> {
    public final DayDao_Impl dao;
    public final Day day;

    public UpdateDayCall(DayDao_Impl dao, Day day) {
        this.dao = dao;
        this.day = day;
    }

    @Override
    public k call() {
        dao.database.c();
        try {
            final d_2<Day> adapter = dao.updateAdapter;
            final f_2 _stmt = adapter.a();
            try {
                adapter.d(_stmt, day);
                // On failure adapter.c(_stmt) runs and the exception is rethrown, which skips the
                // reset below and l().
                _stmt.a();
            } catch (Throwable t) {
                adapter.c(_stmt);
                throw t;
            }
            // Give the shared statement back to the adapter
            if (_stmt == adapter.c) {
                // Only the shared statement is handed back. Another instance is left alone.
                adapter.a.set(false);
            }
            // Reached only after a successful update.
            dao.database.l();
            return k.a;
        } finally {
            dao.database.g();
        }
    }
}
