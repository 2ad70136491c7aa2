package com.elvovo.dayreminder

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvovo.dayreminder.data.AppDatabase
import com.elvovo.dayreminder.ui.acitivty.MainActivity
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What every test of the app shares: starting it, waiting on it, and a fresh database. */
abstract class AppTest {

    @After
    fun closeDatabase() {
        val field = AppDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /** Runs the main looper until [done] holds, letting the database's threads work between runs. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Launches MainActivity and waits out the splash screen. */
    fun startApp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return activity
    }

    /** The texts that a view shows, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
