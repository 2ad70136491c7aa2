/*
 * Background service that, on creation, reads notification settings from the default preferences
 * file into alarmSettings. It then asks a MainViewModel to hand all stored days to an
 * AlarmScheduler, which stops the service when done. alarmSettings must be set before
 * getAllDaysForService is called, because the scheduler reads the hour from it.
 */
package com.elvovo.dayreminder.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.data.repository.DayRepository
import app.model.AppSettings
import app.model.SortType
import app.viewmodel.MainViewModel
import com.elvovo.dayreminder.data.AppDatabase

class SetAlarmsService : Service(){

    companion object {
        const val defaultIndex = 0
    }

    @JvmField
    var alarmSettings: AppSettings? = null

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val sharedPref = getSharedPreferences("${packageName}_preferences",
            MODE_PRIVATE)
        val notificationActive = sharedPref.getBoolean("notificationActive",true)
        // The clock preference is stored as a string; the settings screen only saves values from 0
        // to 23.
        val clockHour = sharedPref.getString("clock","9")!!.toInt()
        val daySortType = sharedPref.getString("daySortType", SortType.DATE_ASC.name)!!
        val sortType = SortType.valueOf(daySortType)
        alarmSettings = AppSettings(notificationActive, clockHour, sortType)
        val database = AppDatabase.getDatabase(this)
        val viewmodel = MainViewModel(DayRepository(database.dayDao()))
        val alarmScheduler = AlarmScheduler(this)
        viewmodel.getAllDaysForService(alarmScheduler)
    }
}
