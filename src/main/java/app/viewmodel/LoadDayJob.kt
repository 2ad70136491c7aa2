/*
 * Fetches one day by id from the repository and hands it to onLoaded once the suspend call
 * returns.
 */
package app.viewmodel

import app.model.Day

internal class LoadDayJob(
    private val viewModel: MainViewModel,
    private val dayId: Int,
    private val onLoaded: (Day) -> Unit
) {
    suspend operator fun invoke() {
        val day = viewModel.dayRepository.getDay(dayId)
        onLoaded(day)
    }
}
