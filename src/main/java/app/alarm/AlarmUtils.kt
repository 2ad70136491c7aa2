/*
 * Cancels and starts the app's day alarms through the system AlarmManager. A day's alarm is found
 * again by rebuilding the same broadcast PendingIntent, aimed at the receiver class with the day's
 * id as request code. Cancelling every alarm first loads all days through a view model and
 * repository, then cancels each one in the callback. Starting only launches the service that sets
 * alarms, and only when the notification preference is on.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.elvovo.dayreminder.data.AppDatabase
import com.elvovo.dayreminder.receiver.NotificationBuilderReceiver
import com.elvovo.dayreminder.service.SetAlarmsService
import app.data.repository.DayRepository
import app.model.SortType
import app.viewmodel.MainViewModel

object AlarmUtils {

    /**
     * AlarmManager matches an alarm by request code plus an Intent that compares equal, which
     * covers component, action and data but not extras, so dayId alone tells days apart here.
     */
    fun cancelAlarm(context: Context, dayId: Int) {
        Intent(context, NotificationBuilderReceiver::class.java).also { intent ->
            val pendingIntent = PendingIntent.getBroadcast(
                context.applicationContext,
                dayId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
            (context.applicationContext.getSystemService(
                Context.ALARM_SERVICE
            ) as AlarmManager).cancel(pendingIntent)
        }
    }

    fun cancelAllAlarms(context: Context) {
        // Cancelling happens inside the callback, once the list arrives; an empty list cancels
        // nothing.
        MainViewModel(
            dayRepository = DayRepository(
                AppDatabase.getDatabase(context).dayDao()
            )
        ).getAllDaysForService { dayList ->
            for (day in dayList) {
                Intent(context, NotificationBuilderReceiver::class.java).also { intent ->
                    val pendingIntent = PendingIntent.getBroadcast(
                        context.applicationContext,
                        day.dayId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                    )
                    (context.applicationContext.getSystemService(
                        Context.ALARM_SERVICE
                    ) as AlarmManager).cancel(pendingIntent)
                }
            }
        }
    }

    fun startAlarmsIfActive(context: Context) {
        // The default preferences file used by PreferenceManager has the name packageName +
        // "_preferences", so these values are read from that file.
        val sharedPreferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        // A missing key counts as true, so the service also starts before the user has set this
        // option.
        val notificationActive = sharedPreferences.getBoolean("notificationActive",
            true)
        val clock = sharedPreferences.getString("clock", "9")!!.toInt()
        // valueOf throws IllegalArgumentException if the stored name matches no SortType constant;
        // a missing key falls back to DATE_ASC.
        val daySortType = SortType.valueOf(sharedPreferences.getString("daySortType", SortType.DATE_ASC.name)!!)

        if (notificationActive) {
            Intent(context, SetAlarmsService::class.java).also { intent ->
                context.startService(intent)
            }
        }
    }
}
