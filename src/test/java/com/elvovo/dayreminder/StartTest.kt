/*
 * Robolectric tests of launch. MainActivity opens on the splash destination, which moves to the
 * main screen after 1400 to 1500 ms of looper time, and back from there finishes the activity. A
 * second test recreates the activity partway through the splash and checks it still reaches the
 * main screen only once.
 */
package com.elvovo.dayreminder

import android.os.Looper
import androidx.appcompat.widget.Toolbar
import com.elvovo.dayreminder.ui.acitivty.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The README's start command: launches the app, waits out the splash and prints the screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun splashLeadsToTheMainScreenAndBackLeavesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = navController(activity)
        assertEquals(R.id.splashFragment, nav.currentDestination!!.id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertEquals(R.id.splashFragment, nav.currentDestination!!.id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
        assertEquals("Ana Sayfa", activity.find<Toolbar>(R.id.toolbar).title)
        // Prints the main screen's visible texts, one per line.
        println(texts(activity.window.decorView).joinToString("\n"))

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun splashRecreatedBeforeItsTimeNavigatesOnceFromTheNewScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Recreated at 500 ms, before the splash time is up; 1500 ms more must bring the main
        // screen.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(R.id.mainFragment, navController(controller.get()).currentDestination!!.id)
        // Back finishing the activity shows the main screen is the only entry; a second navigation
        // would have left another to pop.
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }
}
