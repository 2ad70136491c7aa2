/*
 * Robolectric tests of the settings screen. Each test opens SettingsActivity anew, takes its
 * SettingsFragment and drives the notificationActive, clock and language preferences through
 * listeners or setters. The tests check defaults and the hour field's checks. They also check that
 * turning notifications off cancels every alarm and turning them on starts SetAlarmsService, and
 * that a new hour resets alarms to that hour. Finally, picking a language should set the default
 * locale and restart MainActivity in a fresh task.
 */
package com.elvovo.dayreminder

import android.content.Intent
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import com.elvovo.dayreminder.service.SetAlarmsService
import com.elvovo.dayreminder.ui.acitivty.MainActivity
import com.elvovo.dayreminder.ui.acitivty.SettingsActivity
import com.elvovo.dayreminder.ui.acitivty.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    private lateinit var activity: SettingsActivity
    private lateinit var fragment: SettingsFragment

    /**
     * These keys are the shared preference names that AppTest and the reminder tests write.
     */
    private val notifications get() = fragment.findPreference<SwitchPreferenceCompat>("notificationActive")!!
    private val clock get() = fragment.findPreference<EditTextPreference>("clock")!!
    private val language get() = fragment.findPreference<ListPreference>("language")!!

    /**
     * Takes the next recorded service start, or null when none is left.
     */
    private fun startedService() = shadowOf(app).nextStartedService?.component?.className

    @Before
    fun openSettings() {
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // R.id.settings is the container that holds the settings fragment.
        fragment = activity.supportFragmentManager.findFragmentById(R.id.settings) as SettingsFragment
    }

    @Test
    fun screenShowsThePreferencesAndTheHourFieldTakesOnlyAnHour() {
        // Home-as-up is on, so the action bar shows a back arrow.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertTrue(notifications.isChecked)
        // The default hour is 9, stored as text.
        assertEquals("9", clock.text)
        assertEquals("default", language.value)
        assertEquals(listOf("System default", "English", "Türkçe"), language.entries.map { it.toString() })

        // callChangeListener asks the listener without storing: only whole hours 0 to 23 pass, and
        // "", "-1" and "24" are refused.
        assertEquals(listOf(false, false, false, true, true), listOf("24", "-1", "", "0", "23").map { clock.callChangeListener(it) })

        // Opens the edit dialog as a tap would; it is added under PreferenceFragmentCompat's
        // dialog tag.
        fragment.onDisplayPreferenceDialog(clock)
        // A condition that holds at once just runs the main looper 20 ms, letting the dialog
        // fragment show.
        waitUntil { true }
        val dialog = fragment.parentFragmentManager.findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") as DialogFragment
        // android.R.id.edit is the id the preference dialog gives its EditText.
        val field = dialog.dialog!!.findViewById<EditText>(android.R.id.edit)!!
        // Plain number input, with no sign or decimal flags.
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.inputType)
        val warning = app.getString(R.string.text_warning)
        // The error follows each text change: an out-of-range or empty hour shows text_warning,
        // and a valid one clears it to null.
        assertEquals(listOf(warning, warning, null), listOf("24", "", "7").map { field.setText(it); field.error?.toString() })
    }

    @Test
    fun notificationsOffCancelsEveryAlarmAndOnStartsThem() {
        addDay("A", 1, 1, "x")
        addDay("B", 2, 2, "y")
        runAlarmService()
        assertEquals(2, alarms().size)
        // Clears earlier starts so the checks below see only starts caused by the switch.
        shadowOf(app).clearStartedServices()

        // Turning off is expected to cancel every alarm and start nothing.
        notifications.isChecked = false
        waitUntil { alarms().isEmpty() }
        assertNull(startedService())

        // Turning back on starts SetAlarmsService at once.
        notifications.isChecked = true
        assertEquals(SetAlarmsService::class.java.name, startedService())
    }

    @Test
    fun aNewHourSetsEveryAlarmAgainAtThatHour() {
        addDay("A", 1, 1, "x")
        runAlarmService()
        shadowOf(app).clearStartedServices()

        assertTrue(clock.callChangeListener("10"))
        // Setting the text stores the new hour, which should cancel the alarms and start the
        // service again.
        clock.text = "10"
        waitUntil { alarms().isEmpty() }
        assertEquals(SetAlarmsService::class.java.name, startedService())
        // The restarted service then sets the alarms as the system would run it.
        runAlarmService()
        // single() also checks that exactly one alarm is left.
        val at = Calendar.getInstance().apply { timeInMillis = alarms().single().triggerAtTime }
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun aLanguageAppliesToTheRestartedAppAndDefaultFollowsTheSystem() {
        // Choosing "tr" should set the default locale and start MainActivity in a new task that
        // clears the old one.
        language.value = "tr"
        assertEquals("tr", Locale.getDefault().language)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val newTask = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        assertEquals(newTask, intent.flags and newTask)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { navController(main).currentDestination!!.id == R.id.mainFragment }
        // Finding this Turkish resource text shows the new activity took the chosen locale.
        assertTrue(texts(main.window.decorView).contains("Tüm günler"))

        language.value = "default"
        // "default" returns to the system locale, English in this test environment, and restarts
        // the app again.
        assertEquals("en", Locale.getDefault().language)
        assertFalse(shadowOf(activity).nextStartedActivity == null)
    }
}
