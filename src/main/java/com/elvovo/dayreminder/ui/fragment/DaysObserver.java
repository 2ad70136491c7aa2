/*
 * Passes each list the observed LiveData emits to the DayAdapter through submitList.
 */
package com.elvovo.dayreminder.ui.fragment;

import androidx.lifecycle.Observer;

import app.day.ui.DayAdapter;

import java.util.List;

public final class DaysObserver implements Observer<List> {
    public final DayAdapter adapter;

    @Override
    public void onChanged(List list) {
        this.adapter.submitList(list);
    }

    public DaysObserver(DayAdapter adapter) {
        this.adapter = adapter;
    }
}
