/*
 * Defines the Room database that exposes DayDao. getDatabase hands out one shared instance per
 * process. The instance sits in a volatile field and is built under a lock with a second null
 * check, so concurrent first calls build it only once, from the application context.
 */
package com.elvovo.dayreminder.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.day.db.DayDao

/**
 * The app's one Room database; Room finds its implementation, AppDatabase_Impl, by name.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun dayDao(): DayDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "day_database"
                ).build().also { instance = it }
            }
    }
}
