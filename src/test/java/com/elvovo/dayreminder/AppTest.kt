/*
 * Base class for the Robolectric test classes. It reaches the app, its default shared preferences
 * and its database, and offers helpers to seed and read days, launch MainActivity, run the alarm
 * service and collect what views show. Tests call addDay before startApp or runAlarmService so the
 * rows exist when the app reads them. They then poll with waitUntil, because database work runs
 * off the main thread. After each test, forgetDatabase clears the cached database so the next test
 * opens its own.
 */
package com.elvovo.dayreminder

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.elvovo.dayreminder.data.AppDatabase
import com.elvovo.dayreminder.service.SetAlarmsService
import com.elvovo.dayreminder.ui.acitivty.MainActivity
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration

/** What the tests of the app share: a fresh database, starting the app and waiting on it. */
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Same file name that androidx PreferenceManager uses for default shared preferences, so tests
     * see the values the settings screen writes.
     */
    val prefs get() = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Each test gets a new application and so a new database file: forget the last one's. */
    @After
    fun forgetDatabase() {
        // The field is static, hence the null receiver in set; isAccessible lets the write through
        // even if it is not public, and once it is null the next getDatabase call builds a new
        // database for the new application.
        val field = AppDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        field.set(null, null)
    }

    /** Stores a day straight in the database and gives its dayId. */
    fun addDay(title: String, day: Int, month: Int, description: String): Int {
        val values = ContentValues()
        values.put("title", title)
        values.put("day", day)
        values.put("month", month)
        values.put("description", description)
        // Writes below the app's data layer, so none of its insert code runs; CONFLICT_ABORT makes
        // a clash fail instead of replacing a row. insert returns the new row id, which the tests
        // take as the dayId.
        val db = AppDatabase.getDatabase(app).openHelper.writableDatabase
        return db.insert("days", SQLiteDatabase.CONFLICT_ABORT, values).toInt()
    }

    /** The stored days as "dayId title day/month description". */
    fun storedDays(): List<String> {
        val cursor = AppDatabase.getDatabase(app).openHelper.readableDatabase
            .query("SELECT dayId, title, day, month, description FROM days ORDER BY dayId")
        // use closes the cursor even if a read throws; the sequence stops at the first null, i.e.
        // when moveToNext finds no more rows, giving lines such as "1 Ayşe 5/3 Birthday".
        return cursor.use {
            generateSequence { if (it.moveToNext()) "${it.getInt(0)} ${it.getString(1)} ${it.getInt(2)}/${it.getInt(3)} ${it.getString(4)}" else null }.toList()
        }
    }

    /**
     * Runs the main looper until [done] holds, letting the database's threads work in between;
     * with [idle] false, only waits on those threads.
     */
    fun waitUntil(idle: Boolean = true, done: () -> Boolean) {
        // 30 seconds of wall time, not looper time, since the database threads run in real time.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Advances Robolectric's paused main looper by 20 ms, running what is posted or comes
            // due in that span.
            if (idle) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            // check throws IllegalStateException, failing the test once the deadline has passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            // A short real sleep gives the background threads time before the next poll.
            Thread.sleep(10)
        }
    }

    /** Launches MainActivity and waits out the splash screen. */
    fun startApp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // StartTest shows the splash still up at 1400 ms and gone at 1500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return activity
    }

    /**
     * Cancelled alarms drop out of this list, which is how the tests see cancelling.
     */
    fun alarms(): List<ShadowAlarmManager.ScheduledAlarm> =
        shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /** Runs SetAlarmsService as the system would and waits until it has stopped itself. */
    fun runAlarmService() {
        val service = Robolectric.buildService(SetAlarmsService::class.java).create().get()
        // create() calls onCreate alone, with no start command; isStoppedBySelf turns true once
        // the service calls stopSelf.
        waitUntil { shadowOf(service).isStoppedBySelf }
    }

    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * A missing view throws NullPointerException, so a wrong id fails the test at once.
     */
    fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    /** The texts that a view shows, in order. */
    fun texts(view: View): List<String> = when {
        // Invisible or gone views add nothing, and neither do their children.
        view.visibility != View.VISIBLE -> emptyList()
        // Also covers EditText, a TextView subclass; empty text is dropped, so an empty field
        // gives an empty list.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        // Depth-first, children in index order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
