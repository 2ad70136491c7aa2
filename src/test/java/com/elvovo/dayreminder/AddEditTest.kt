/*
 * Robolectric tests that drive the add/edit screen through the real activity. They open the form
 * from the add button or the first list row, type into the fields, and press save or delete. Each
 * test then checks the stored rows, the alarm service start, the remaining alarms, the list shown
 * and the snackbar text, each check following a waitUntil on the state the app should reach.
 */
package com.elvovo.dayreminder

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.datefield.DateInputFormatter
import com.elvovo.dayreminder.service.SetAlarmsService
import com.elvovo.dayreminder.ui.acitivty.MainActivity
import com.elvovo.dayreminder.ui.fragment.AddEditFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AddEditTest : AppTest() {
    private lateinit var activity: MainActivity

    private val title get() = activity.find<EditText>(R.id.titleInput)
    private val date get() = activity.find<EditText>(R.id.dateInput)
    private val description get() = activity.find<AutoCompleteTextView>(R.id.descriptionInput)

    private fun rows() = activity.find<RecyclerView>(R.id.recyclerViewDays).let { list ->
        (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun snackbar() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString()

    /**
     * The EditText sits inside the TextInputLayout's inner frame, so the layout is two parents up.
     * error is null when no warning shows.
     */
    private fun warning(field: View) = (field.parent.parent as TextInputLayout).error

    private fun onMainScreen() = navController(activity).currentDestination!!.id == R.id.mainFragment

    private fun openAdd() {
        activity = startApp()
        activity.find<View>(R.id.fabAdd).performClick()
        waitUntil { navController(activity).currentDestination!!.id == R.id.addEditFragment }
    }

    private fun openFirstRow() {
        activity = startApp()
        waitUntil { rows().isNotEmpty() }
        activity.find<RecyclerView>(R.id.recyclerViewDays).getChildAt(0).performClick()
        waitUntil { date.text.isNotEmpty() }
    }

    @Test
    fun addFormatsTheDateStoresTheDayAndListsIt() {
        openAdd()
        assertEquals(listOf("", "", ""), listOf(title, date, description).map { it.text.toString() })
        assertEquals(listOf("Birthday", "Wedding anniversary"), (0 until description.adapter.count).map { description.adapter.getItem(it) })

        // Setting day 1 first keeps the date from overflowing when the month becomes February, so
        // getActualMaximum gives this year's 28 or 29.
        val february = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.MONTH, 1) }
        date.setText("3102")
        // A typed day above the month's last day is lowered to it, so 31 in February becomes 28 or
        // 29 depending on the year.
        assertEquals("%02d/02".format(february.getActualMaximum(Calendar.DATE)), date.text.toString())
        // Typed on the 31st of a month, February's end is still the limit.
        val form = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as AddEditFragment
        (DateInputFormatter::class.java.getDeclaredField("calendar").apply { isAccessible = true }
            .get(form.editTextDateValidator) as Calendar).set(2027, Calendar.JANUARY, 31)
        // The formatter's own calendar is now at the end of January in a common year, so the
        // expected result is fixed at 28/02.
        date.setText("3102")
        assertEquals("28/02", date.text.toString())
        date.setText("0513")
        // A month above 12 is lowered to 12, and the day is kept.
        assertEquals("05/12", date.text.toString())
        date.setText("0")
        // A partial entry keeps the typed digit and shows the D and M placeholders for the rest.
        assertEquals("0D/MM", date.text.toString())
        date.setText("0503")
        assertEquals("05/03", date.text.toString())
        title.setText("Ayşe")
        description.setText("Birthday")
        activity.find<View>(R.id.saveFab).performClick()

        waitUntil(idle = false) { storedDays().isNotEmpty() }
        // Each stored day reads as dayId, title, day/month and description, and the first insert
        // gets dayId 1.
        assertEquals(listOf("1 Ayşe 5/3 Birthday"), storedDays())
        assertEquals(SetAlarmsService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        waitUntil { onMainScreen() && rows() == listOf(listOf("Ayşe", "5-March", "Birthday")) }
        assertEquals("Saved", snackbar())
    }

    @Test
    fun blankFieldsOrAnIncompleteDateShowTheWarningAndSaveNothing() {
        openAdd()
        val warningText = app.getString(R.string.text_warning)
        date.setText("0503")
        title.setText("  ")
        activity.find<View>(R.id.saveFab).performClick()
        // A title of only spaces counts as blank, and the empty description is flagged too.
        assertEquals(warningText, warning(title))
        assertEquals(warningText, warning(description))

        title.setText("Ayşe")
        assertNull(warning(title))
        description.setText("Birthday")
        assertNull(warning(description))

        openAdd()
        // Only a day is typed and no month, so the date is incomplete: nothing is saved and the
        // form stays open.
        date.setText("05")
        title.setText("Ayşe")
        description.setText("Birthday")
        activity.find<View>(R.id.saveFab).performClick()
        waitUntil { true }
        assertEquals(listOf<String>(), storedDays())
        assertEquals(R.id.addEditFragment, navController(activity).currentDestination!!.id)
    }

    @Test
    fun editFillsTheFormAndUpdatesTheSameDay() {
        val dayId = addDay("Ayşe", 5, 3, "Birthday")
        runAlarmService()
        openFirstRow()
        assertEquals(listOf("Ayşe", "05/03", "Birthday"), listOf(title, date, description).map { it.text.toString() })

        title.setText("Ayşe K")
        date.setText("0604")
        activity.find<View>(R.id.saveFab).performClick()
        // Waits for the stored row to change from its old value, since the update keeps the same
        // dayId.
        waitUntil(idle = false) { storedDays() != listOf("$dayId Ayşe 5/3 Birthday") }
        assertEquals(listOf("$dayId Ayşe K 6/4 Birthday"), storedDays())
        // The old alarm is gone after the update, and the alarm service has been asked to start
        // again.
        assertEquals(0, alarms().size)
        assertEquals(SetAlarmsService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        waitUntil { onMainScreen() }
        assertEquals("Updated", snackbar())
    }

    @Test
    fun deleteRemovesTheDayAndItsAlarm() {
        addDay("Ayşe", 5, 3, "Birthday")
        val other = addDay("Exam", 1, 9, "Final exam")
        runAlarmService()
        openFirstRow()
        // The first row is the earlier-added day, so deleting it must leave only the other day and
        // its alarm.
        activity.find<View>(R.id.deleteFab).performClick()

        waitUntil { onMainScreen() && rows().size == 1 }
        assertEquals(listOf("$other Exam 1/9 Final exam"), storedDays())
        // Alarm request codes are dayIds, so only the other day's id remains.
        assertEquals(listOf(other), alarms().map { shadowOf(it.operation).requestCode })
        assertEquals("Deleted", snackbar())
    }
}
