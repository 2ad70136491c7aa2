/*
 * Sets one exact wake-up alarm per Day, at that day and month in the current year and at the hour
 * from the service's settings. If that moment has already passed, the alarm moves to the next
 * year. Each alarm fires NotificationBuilderReceiver with the day id. Once every alarm is set, the
 * owning service is stopped.
 */
package com.elvovo.dayreminder.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import app.model.Day
import com.elvovo.dayreminder.receiver.NotificationBuilderReceiver
import java.util.Calendar

class AlarmScheduler(
    private val service : SetAlarmsService
) : (List<Day>) -> Unit {

    override fun invoke(dayList: List<Day>) {

        Log.d("servis","alarmlar kuruluyor.")
        for (day in dayList){
            val calendar = Calendar.getInstance()
            calendar.timeInMillis =System.currentTimeMillis()
            calendar.set(Calendar.DAY_OF_MONTH,day.day)
            calendar.set(Calendar.MONTH,day.month - 1) // handle Calendar'daki ocak sıfır
            // Requires alarmSettings to be filled in, which SetAlarmsService.onCreate does before
            // scheduling.
            calendar.set(Calendar.HOUR_OF_DAY,service.alarmSettings!!.notificationHour!!)
            calendar.set(Calendar.MINUTE,0)
            calendar.set(Calendar.SECOND,0)
            val currentTime = Calendar.getInstance()
            // Example: run on 10 June, a day of 5 March is moved to 5 March next year.
            if (currentTime.after(calendar)) calendar.add(Calendar.YEAR,1)

            val intent = Intent(service, NotificationBuilderReceiver::class.java)
            intent.putExtra("dayId",day.dayId)
            // Using the day id as the request code gives each day its own PendingIntent, so
            // rescheduling a day replaces its alarm instead of adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(
                service,
                day.dayId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmManager = service.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
        service.stopSelf()
    }
}
