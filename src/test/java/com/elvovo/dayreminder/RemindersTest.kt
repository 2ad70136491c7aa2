/*
 * Robolectric tests of the reminders. SetAlarmsService should set one alarm per stored day at the
 * hour in the clock preference. AlarmUtils should start that service only while notifications are
 * on, and cancel alarms singly or all together. NotificationBuilderReceiver should post a day's
 * notification. Alarms are read from ShadowAlarmManager and told apart by their PendingIntent
 * request code, which the tests expect to equal the day's id.
 */
package com.elvovo.dayreminder

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.alarm.AlarmUtils
import com.elvovo.dayreminder.receiver.NotificationBuilderReceiver
import com.elvovo.dayreminder.service.SetAlarmsService
import com.elvovo.dayreminder.ui.acitivty.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RemindersTest : AppTest() {

    /**
     * Sorted, so the result compares directly with dayIds, which rise with each insertion.
     */
    private fun requestCodes() = alarms().map { shadowOf(it.operation).requestCode }.sorted()

    /** When the alarm of a day and month should ring: at [hour] sharp, this year or, once past, the next. */
    private fun expectedTrigger(day: Int, month: Int, hour: Int): String {
        // Follows the rule the service is expected to keep, giving text comparable to the alarm's;
        // a day already past this year moves to the next.
        val now = Calendar.getInstance()
        val at = Calendar.getInstance()
        // Months are 1-based in the days table and 0-based in Calendar; milliseconds keep now's
        // value, which the second-level format hides.
        at.set(now.get(Calendar.YEAR), month - 1, day, hour, 0, 0)
        if (at.before(now)) at.add(Calendar.YEAR, 1)
        // %tF %<tT prints year-month-day then hours:minutes:seconds; %< reuses the same argument.
        return "%tF %<tT".format(at)
    }

    @Test
    fun serviceSetsOneExactAlarmADayAtTheHourAndStops() {
        // The hour is stored as text; commit writes it synchronously, before the service reads it.
        prefs.edit().putString("clock", "10").commit()
        // One day just past and one just ahead, so both branches of the year rule are covered.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val soon = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }
        val days = listOf(yesterday, soon).map { Pair(it.get(Calendar.DAY_OF_MONTH), it.get(Calendar.MONTH) + 1) }
        val ids = days.map { (day, month) -> addDay("Day $day", day, month, "x") }

        runAlarmService()

        val byId = alarms().associateBy { shadowOf(it.operation).requestCode }
        // Exactly one alarm per day, keyed by dayId.
        assertEquals(ids.toSet(), byId.keys)
        for ((id, dayMonth) in ids.zip(days)) {
            val alarm = byId.getValue(id)
            // RTC_WAKEUP means wall-clock time that wakes the device.
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertEquals(expectedTrigger(dayMonth.first, dayMonth.second, 10), "%tF %<tT".format(alarm.triggerAtTime))
            val intent = shadowOf(alarm.operation).savedIntent
            assertEquals(NotificationBuilderReceiver::class.java.name, intent.component!!.className)
            // The receiver finds the day by the dayId extra; 0 would mean the extra is missing.
            assertEquals(id, intent.getIntExtra("dayId", 0))
        }
    }

    @Test
    fun alarmsStartOnlyWhileNotificationsAreOn() {
        // With no notificationActive value stored, notifications count as on.
        AlarmUtils.startAlarmsIfActive(app)
        assertEquals(SetAlarmsService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        prefs.edit().putBoolean("notificationActive", false).commit()
        AlarmUtils.startAlarmsIfActive(app)
        // nextStartedService removes what it returns, so null means there was no second start.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun receiverPostsTheDaysNotificationThatOpensTheApp() {
        val dayId = addDay("Ayşe", 5, 3, "Birthday")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The intent without a dayId must post nothing: the single notification checked below
        // comes from the second call.
        NotificationBuilderReceiver().onReceive(app, Intent())
        NotificationBuilderReceiver().onReceive(app, Intent().putExtra("dayId", dayId))

        // Posting may finish after onReceive returns, hence the wait.
        waitUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals(1, notifications.allNotifications.size)
        // The notification id is the dayId.
        val notification = notifications.getNotification(dayId)
        assertEquals("Ayşe", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Birthday", notification.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun cancelAlarmCancelsOneDayAndCancelAllAlarmsEveryDay() {
        val ids = listOf(addDay("A", 1, 1, "x"), addDay("B", 2, 2, "y"), addDay("C", 3, 3, "z"))
        runAlarmService()
        assertEquals(ids, requestCodes())

        // A single cancel takes effect before the call returns.
        AlarmUtils.cancelAlarm(app, ids[1])
        assertEquals(listOf(ids[0], ids[2]), requestCodes())

        AlarmUtils.cancelAllAlarms(app)
        // Polled, since removing every alarm may finish after the call returns.
        waitUntil { alarms().isEmpty() }
    }
}
