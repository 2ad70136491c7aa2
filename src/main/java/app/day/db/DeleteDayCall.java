package app.day.db;

import e.t.m;
import e.v.a.f.f_2;

import h.k;

import java.util.concurrent.Callable;

public class DeleteDayCall implements Callable<k> {
    public final DayDao_Impl dao;
    public final int dayId;

    public DeleteDayCall(DayDao_Impl dao, int dayId) {
        this.dao = dao;
        this.dayId = dayId;
    }

    @Override
    public k call() {
        // The statement is acquired and bound before c(), so a bind failure happens outside the
        // c()/g() pair.
        final f_2 _stmt = dao.deleteAdapter.a();
        int _argIndex = 1;
        _stmt.e.bindLong(_argIndex, dayId);
        dao.database.c();
        try {
            _stmt.a();
            dao.database.l();
            return k.a;
        } finally {
            // Both g() and the hand-back below run even when the delete throws.
            dao.database.g();
            // Give the shared statement back
            final m statement = dao.deleteAdapter;
            if (_stmt == statement.c) {
                statement.a.set(false);
            }
        }
    }
}
