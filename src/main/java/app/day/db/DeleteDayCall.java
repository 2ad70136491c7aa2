package app.day.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteDayCall implements Callable<Unit> {
    public final DayDao_Impl dao;
    public final int dayId;

    public DeleteDayCall(DayDao_Impl dao, int dayId) {
        this.dao = dao;
        this.dayId = dayId;
    }

    @Override
    public Unit call() {
        // The statement is acquired and bound before beginTransaction(), so a bind failure happens
        // outside the beginTransaction()/endTransaction() pair.
        final SupportSQLiteStatement _stmt = dao.deleteAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dayId);
        dao.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Both endTransaction() and the hand-back below run even when the delete throws.
            dao.db.endTransaction();
            // Give the shared statement back
            dao.deleteAdapter.release(_stmt);
        }
    }
}
