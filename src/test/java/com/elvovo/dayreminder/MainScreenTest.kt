/*
 * Robolectric tests of the main screen. Days are seeded into the database before launch. The tests
 * check the rows' texts and card backgrounds, and that the sort menu reorders the list and its
 * choice carries over to the next launch. They also check that the toolbar button, the add button,
 * a row and the about item each lead to their screen. The list fills from a background load, so
 * every check after a launch or click polls with waitUntil instead of reading at once.
 */
package com.elvovo.dayreminder

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.elvovo.dayreminder.ui.acitivty.MainActivity
import com.elvovo.dayreminder.ui.acitivty.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {

    private fun rows(activity: MainActivity): List<View> {
        val list = activity.find<RecyclerView>(R.id.recyclerViewDays)
        // Only rows the RecyclerView has laid out as children; rows off screen would not be
        // counted.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A row's first text is its title.
     */
    private fun titles(activity: MainActivity) = rows(activity).map { texts(it)[0] }

    @Test
    fun listShowsEachDayWithItsDateAndTheColourOfItsKind() {
        addDay("Ayşe", 5, 3, app.getString(R.string.birthday))
        addDay("Us", 20, 6, app.getString(R.string.marriedDay))
        addDay("Exam", 1, 9, "Final exam")
        val activity = startApp()
        waitUntil { rows(activity).size == 3 }

        // Each row shows title, "day-MonthName" and description; in the test's English resources
        // birthday and marriedDay read "Birthday" and "Wedding anniversary".
        assertEquals(
            listOf(listOf("Ayşe", "5-March", "Birthday"), listOf("Us", "20-June", "Wedding anniversary"), listOf("Exam", "1-September", "Final exam")),
            rows(activity).map { texts(it) })
        // The card drawable follows the description: blue for the birthday text, red for the
        // marriedDay text, green for any other text.
        assertEquals(
            listOf(R.drawable.card_day_blue_gradient, R.drawable.card_day_red_gradient, R.drawable.card_day_green_gradient),
            rows(activity).map { shadowOf(it.findViewById<View>(R.id.mainLinearLayout)!!.background).createdFromResId })
    }

    @Test
    fun menuSortsTheListAndTheNextStartKeepsThatOrder() {
        addDay("B", 1, 1, "x")
        addDay("A", 2, 2, "y")
        addDay("C", 3, 3, "z")
        val activity = startApp()
        // B, A, C is both insertion order and rising date order, since the seeded dates rise.
        waitUntil { titles(activity) == listOf("B", "A", "C") }

        shadowOf(activity).clickMenuItem(R.id.byDateDESC)
        // Date descending: 3/3, 2/2, 1/1.
        waitUntil { titles(activity) == listOf("C", "A", "B") }
        shadowOf(activity).clickMenuItem(R.id.byTitleDESC)
        waitUntil { titles(activity) == listOf("C", "B", "A") }
        shadowOf(activity).clickMenuItem(R.id.byTitleASC)
        waitUntil { titles(activity) == listOf("A", "B", "C") }
        // The last choice is saved under daySortType by the name "TITLE_ASC".
        assertEquals("TITLE_ASC", prefs.getString("daySortType", null))

        // A second launch reads the saved sort and shows A, B, C with no menu click.
        val next = startApp()
        waitUntil { titles(next) == listOf("A", "B", "C") }
    }

    @Test
    fun settingsAddRowAndAboutEachOpenTheirScreen() {
        val dayId = addDay("A", 2, 2, "y")
        val activity = startApp()
        val nav = navController(activity)
        waitUntil { rows(activity).size == 1 }

        // The toolbar's first ImageButton child should open settings; the shadow records the
        // started activity instead of launching it.
        val toolbar = activity.find<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.find<View>(R.id.fabAdd).performClick()
        waitUntil { nav.currentDestination!!.id == R.id.addEditFragment }
        // The add button passes dayId 0, meaning no existing day, and both input fields start
        // empty.
        assertEquals(0, currentFragment(activity).requireArguments().getInt("dayId"))
        assertEquals(listOf<String>(), texts(activity.find<View>(R.id.titleInput)) + texts(activity.find<View>(R.id.descriptionInput)))

        // Back pops the edit screen and the list comes back.
        activity.onBackPressed()
        waitUntil { rows(activity).size == 1 }
        rows(activity)[0].performClick()
        waitUntil { nav.currentDestination!!.id == R.id.addEditFragment }
        // A row click passes that row's day id.
        assertEquals(dayId, currentFragment(activity).requireArguments().getInt("dayId"))

        activity.onBackPressed()
        waitUntil { nav.currentDestination!!.id == R.id.mainFragment }
        shadowOf(activity).clickMenuItem(R.id.about)
        waitUntil { nav.currentDestination!!.id == R.id.aboutFragment }
    }

    /**
     * The child manager's primary navigation fragment is the one shown for the current
     * destination.
     */
    private fun currentFragment(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
