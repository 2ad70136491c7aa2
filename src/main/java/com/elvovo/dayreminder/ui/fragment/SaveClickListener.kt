package com.elvovo.dayreminder.ui.fragment

import android.view.View
import androidx.lifecycle.viewModelScope

import com.google.android.material.textfield.TextInputLayout
import com.elvovo.dayreminder.R

import app.alarm.AlarmUtils
import app.alarm.ErrorResetWatcher
import app.binding.AddEditBinding
import app.model.Day
import app.ui.action.DeleteDayAction
import app.viewmodel.DeleteDayJob
import app.viewmodel.InsertDayJob
import app.viewmodel.UpdateDayJob

import kotlinx.coroutines.launch

// Kind 0 saves the day shown in the fragment, kind 1 deletes it.
class SaveClickListener(val mKind: Int, val fragment: AddEditFragment) : View.OnClickListener {

    /**
     * Dispatches on the kind fixed at construction; any kind other than 0 or 1 throws on every
     * click.
     */
    override fun onClick(view: View?) {
        when (mKind) {
            0 -> {
                // The binding is force-unwrapped, so a click that arrives after the fragment's
                // binding has become null throws.
                fragment.addDayToDB(fragment.binding!!)
            }
            1 -> {
                val viewModel = fragment.viewModel
                val dayId = fragment.dayId
                val action = DeleteDayAction(fragment)
                // The id is read from the fragment at click time, and the job runs in the view
                // model's scope rather than the fragment's.
                viewModel.viewModelScope.launch { DeleteDayJob(viewModel, dayId, action)() }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    private fun AddEditFragment.addDayToDB(b: AddEditBinding) {
        // A day or month of 0 makes the form invalid from the start. For example, day 12 with
        // month 0 fails, but both text fields below are still checked and marked.
        var valid = editTextDateValidator.day != 0 && editTextDateValidator.month != 0
        // Each empty field gets its own error, so both are always checked.
        b.titleInput.run {
            context.getString(R.string.text_warning)?.also {
                (parent.parent as TextInputLayout).apply {
                    errorIconDrawable = null
                    removeTextChangedListener(ErrorResetWatcher(this))
                    addTextChangedListener(ErrorResetWatcher(this))
                    // The text is trimmed first, so a field holding only spaces counts as empty
                    // and gets the warning.
                    if (text.toString().trim().isEmpty()) {
                        error = it
                        valid = false
                    }
                }
            }
        }

        b.descriptionInput.run {
            context.getString(R.string.text_warning)?.also {
                (parent.parent as TextInputLayout).apply {
                    errorIconDrawable = null
                    removeTextChangedListener(ErrorResetWatcher(this))
                    addTextChangedListener(ErrorResetWatcher(this))
                    if (text.toString().trim().isEmpty()) {
                        error = it
                        valid = false
                    }
                }
            }
        }
        if (valid) {
            val day = Day(
                b.titleInput.text.toString(),
                editTextDateValidator.day,
                editTextDateValidator.month,
                b.descriptionInput.text.toString()
            )
            // A dayId of 0 takes the insert path. Any other id takes the update path below, so
            // exactly one of the two blocks runs.
            if (dayId == 0) {
                val viewModel = this.viewModel
                viewModel.viewModelScope.launch { InsertDayJob(viewModel, day)() }
                getString(R.string.saved).run {
                    showSnackBar(this)
                    AlarmUtils.startAlarmsIfActive(requireActivity())
                }
                // Navigation goes back right after the insert job is launched, without waiting for
                // it to finish.
                requireActivity().onBackPressed()
            }
            if (dayId != 0) {
                // The existing alarm for this id is cancelled before the update. Alarms are then
                // restarted through startAlarmsIfActive once the update job has been launched.
                AlarmUtils.cancelAlarm(requireActivity(), dayId)
                // The new Day object is given the current id, so the update is made under that id.
                day.dayId = dayId
                val viewModel = this.viewModel
                viewModel.viewModelScope.launch { UpdateDayJob(viewModel, day)() }
                getString(R.string.updated).run {
                    showSnackBar(this)
                    AlarmUtils.startAlarmsIfActive(requireActivity())
                }
                requireActivity().onBackPressed()
            }
        }
    }
}
