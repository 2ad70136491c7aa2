package app.day.db;

import app.model.Day;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class InsertDayCall implements Callable<Unit> {
    public final DayDao_Impl dao;
    public final Day day;

    public InsertDayCall(DayDao_Impl dao, Day day) {
        this.dao = dao;
        this.day = day;
    }

    @Override
    public Unit call() {
        // setTransactionSuccessful() runs only if the insert returned normally. endTransaction() in
        // finally pairs with beginTransaction() on every path.
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(day);
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
        }
    }
}
