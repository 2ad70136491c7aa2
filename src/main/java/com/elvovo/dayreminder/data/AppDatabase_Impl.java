/*
 * Supplies Room with the concrete schema and DAO for AppDatabase. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates or drops the single days table and, on open, hands the
 * database to the invalidation tracker, which watches days. dayDao() builds DayDao_Impl lazily,
 * once per database.
 */
package com.elvovo.dayreminder.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.day.db.DayDao;
import app.day.db.DayDao_Impl;

/**
 * What Room's annotation processor would write for AppDatabase: the days table and its DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile DayDao dayDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) gives schema version 1. The two "days-1" strings are the identity hashes
        // that RoomOpenHelper compares with the stored one on open, to detect a schema mismatch.
        final RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // With AUTOINCREMENT, a new row gets a fresh dayId even after deletions, and every
                // other column is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `days` (`dayId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `description` TEXT NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `days`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "days-1", "days-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "days");
    }

    @Override
    public void clearAllTables() {
        // This deletes rows but keeps the table, so the schema and the autoincrement counter
        // remain.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `days`");
    }

    @Override
    public DayDao dayDao() {
        if (dayDao == null) {
            synchronized (this) {
                if (dayDao == null) {
                    dayDao = new DayDao_Impl(this);
                }
            }
        }
        return dayDao;
    }
}
