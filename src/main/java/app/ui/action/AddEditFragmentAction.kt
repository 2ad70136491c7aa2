/*
 * Must be called from a coroutine. It suspends until LoadDayJob, given the fragment's view model
 * and dayId, returns.
 */
package app.ui.action

import app.viewmodel.LoadDayJob
import com.elvovo.dayreminder.ui.fragment.AddEditFragment

/**
 * Loads the day being edited and fills the add/edit form with it.
 */
class AddEditFragmentAction(@JvmField val fragment: AddEditFragment) {

    suspend operator fun invoke() {
        LoadDayJob(fragment.viewModel, fragment.dayId, DayBindingAction(this))()
    }
}
