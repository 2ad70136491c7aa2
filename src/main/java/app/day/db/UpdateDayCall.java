/*
 * Applies updateAdapter to one Day inside a transaction on the DAO's database. It commits only
 * when handle() returns normally, and endTransaction() runs in finally on every path.
 */
package app.day.db;

import app.model.Day;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class UpdateDayCall implements Callable<Unit> {
    public final DayDao_Impl dao;
    public final Day day;

    public UpdateDayCall(DayDao_Impl dao, Day day) {
        this.dao = dao;
        this.day = day;
    }

    @Override
    public Unit call() {
        dao.db.beginTransaction();
        try {
            dao.updateAdapter.handle(day);
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
        }
    }
}
