package app.day.db;

import app.model.Day;

import h.k;

import java.util.concurrent.Callable;

public class InsertDayCall implements Callable<k> {
    public final DayDao_Impl dao;
    public final Day day;

    public InsertDayCall(DayDao_Impl dao, Day day) {
        this.dao = dao;
        this.day = day;
    }

    @Override
    public k call() {
        // l() runs only if the insert returned normally. g() in finally pairs with c() on every
        // path.
        dao.database.c();
        try {
            dao.insertionAdapter.e(day);
            dao.database.l();
            return k.a;
        } finally {
            dao.database.g();
        }
    }
}
