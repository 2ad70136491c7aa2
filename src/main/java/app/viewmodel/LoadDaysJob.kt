/*
 * Loads a single day by dayId from the repository and passes it to callback, following the same
 * flow as LoadDayJob.
 */
package app.viewmodel

import app.model.Day

internal class LoadDaysJob(
    private val viewModel: MainViewModel,
    private val dayId: Int,
    private val callback: (Day) -> Unit
) {
    suspend operator fun invoke() {
        val day = viewModel.dayRepository.getDay(dayId)
        callback(day)
    }
}
