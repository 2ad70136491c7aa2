package app.ui.action

import app.viewmodel.LoadDayJob
import com.elvovo.dayreminder.ui.fragment.AddEditFragment

/**
 * Loads the day being edited and fills the add/edit form with it.
 */
class AddEditFragmentAction(@JvmField val `this$0`: AddEditFragment) {

    suspend operator fun invoke() {
        LoadDayJob(`this$0`.viewModel, `this$0`.dayId, DayBindingAction(this))()
    }
}
