package unnamed

import android.view.View

import com.google.android.material.textfield.TextInputLayout
import com.elvovo.dayreminder.R
import com.elvovo.dayreminder.ui.fragment.AddEditFragment

import app.alarm.AlarmUtils
import app.alarm.DescriptionErrorWatcher
import app.alarm.ErrorResetWatcher
import app.databinding.AddEditFragmentBinding
import app.model.Day
import app.ui.action.DeleteDayAction
import app.viewmodel.DeleteDayJob
import app.viewmodel.InsertDayJob
import app.viewmodel.UpdateDayJob

import e.i.b.e_2
import f.b.b.c.a

// Kind 0 saves the day shown in the fragment, kind 1 deletes it.
class SaveClickListener(val mKind: Int, val fragment: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mKind) {
            0 -> {
                fragment as AddEditFragment
                fragment.addDayToDB(fragment.binding!!)
            }
            1 -> {
                fragment as AddEditFragment
                val viewModel = fragment.viewModel
                val dayId = fragment.dayId
                val action = DeleteDayAction(fragment)
                a.F(e_2.A(viewModel), null, null, DeleteDayJob(viewModel, dayId, action, null), 3, null)
            }
            else -> {
                // Only kinds 0 and 1 are handled; any other kind throws.
                throw NullPointerException()
            }
        }
    }

    private fun AddEditFragment.addDayToDB(b: AddEditFragmentBinding) {
        // A zero day or month makes the form invalid, but both text fields are still checked so
        // each can show its own error.
        var valid = editTextDateValidator.day != 0 && editTextDateValidator.month != 0
        // Each empty field gets its own error, so both are always checked.
        b.editTextTitle.run {
            context.getString(R.string.text_warning)?.also {
                (parent.parent as TextInputLayout).apply {
                    errorIconDrawable = null
                    addTextChangedListener(ErrorResetWatcher(this))
                    // A field holding only whitespace counts as empty.
                    if (text.toString().trim().isEmpty()) {
                        error = it
                        valid = false
                    }
                }
            }
        }

        b.description.run {
            context.getString(R.string.text_warning)?.also {
                (parent.parent as TextInputLayout).apply {
                    errorIconDrawable = null
                    addTextChangedListener(DescriptionErrorWatcher(this))
                    if (text.toString().trim().isEmpty()) {
                        error = it
                        valid = false
                    }
                }
            }
        }
        if (valid) {
            val day = Day(
                b.editTextTitle.text.toString(),
                editTextDateValidator.day,
                editTextDateValidator.month,
                b.description.text.toString()
            )
            // A dayId of 0 inserts a new day; any other value updates the stored day with that id.
            if (dayId == 0) {
                val viewModel = this.viewModel
                // The job is launched, then the message, alarm restart and back navigation follow
                // in the same click.
                a.F(e_2.A(viewModel), null, null, InsertDayJob(viewModel, day, null), 3, null)
                getString(R.string.saved).run {
                    a.i0(this@addDayToDB, this)
                    AlarmUtils.startAlarmsIfActive(requireActivity())
                }
                requireActivity().onBackPressed()
            }
            if (dayId != 0) {
                // The day's current alarm is cancelled before the update; active alarms are
                // started again afterwards.
                AlarmUtils.cancelAlarm(requireActivity(), dayId)
                // The saved day carries the existing id rather than a new one.
                day.dayId = dayId
                val viewManager = this.viewModel
                a.F(e_2.A(viewManager), null, null, UpdateDayJob(viewManager, day, null), 3, null)
                getString(R.string.updated).run {
                    a.i0(this@addDayToDB, this)
                    AlarmUtils.startAlarmsIfActive(requireActivity())
                }
                requireActivity().onBackPressed()
            }
        }
    }
}
