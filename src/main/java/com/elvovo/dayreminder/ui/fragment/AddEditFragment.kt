/*
 * Drives the add/edit screen. onViewCreated binds the form views, attaches the date formatter and
 * the description suggestions, and wires the save and delete buttons to SaveClickListener. When
 * dayId is non-zero, it launches AddEditFragmentAction in the view model's scope to load and show
 * that day. binding lives only between view creation and view destruction.
 */
package com.elvovo.dayreminder.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.binding.AddEditBinding
import app.data.repository.DayRepository
import app.ui.action.AddEditFragmentAction
import app.ui.datefield.DateInputFormatter
import app.viewmodel.MainViewModel
import com.elvovo.dayreminder.R
import com.elvovo.dayreminder.data.AppDatabase
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Adds a day, or edits and deletes the day whose dayId it is given.
 */
class AddEditFragment : Fragment(R.layout.fragment_add_edit) {

    @JvmField
    var binding: AddEditBinding? = null

    /**
     * Created on first access from the shared database's DayDao. It is a plain property of this
     * fragment, not obtained from a ViewModelProvider.
     */
    val viewModel: MainViewModel by lazy {
        MainViewModel(DayRepository(AppDatabase.getDatabase(requireContext()).dayDao()))
    }

    /** The day being edited; 0 for a new one. */
    val dayId: Int
        get() = arguments?.getInt("dayId") ?: 0

    /** The request code of the day's alarm, which is its dayId. */
    val requestCode: Int
        get() = dayId

    lateinit var editTextDateValidator: DateInputFormatter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AddEditBinding(
            view as CoordinatorLayout,
            view.findViewById(R.id.imageView),
            view.findViewById(R.id.topAppBar),
            view.findViewById(R.id.collapsingToolbar),
            view.findViewById(R.id.descriptionInput),
            view.findViewById(R.id.dateInput),
            view.findViewById(R.id.titleInput),
            view.findViewById(R.id.saveFab),
            view.findViewById(R.id.deleteFab),
            view.findViewById(R.id.topAppbarToolbar)
        )
        this.binding = binding
        editTextDateValidator = DateInputFormatter(binding.dateInput)
        binding.descriptionInput.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                listOf(getString(R.string.birthday), getString(R.string.marriedDay))
            )
        )
        // Both buttons share one listener class and are told apart only by the first argument: 0
        // for save, 1 for delete.
        binding.saveFab.setOnClickListener(SaveClickListener(0, this))
        binding.deleteFab.setOnClickListener(SaveClickListener(1, this))
        // A new day (dayId 0) starts with an empty form, and only an existing day is loaded.
        if (dayId != 0) {
            viewModel.viewModelScope.launch { AddEditFragmentAction(this@AddEditFragment)() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment no longer holds the destroyed view's widgets.
        binding = null
    }

    /** Shows the text at the foot of the activity, where it outlasts this screen. */
    fun showSnackBar(text: String) {
        Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, text, Snackbar.LENGTH_SHORT).show()
    }
}
