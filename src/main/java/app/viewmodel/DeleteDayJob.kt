/*
 * Deletes the day with dayId inside a Room write transaction, then calls onDeleted; if execute
 * throws, the callback is skipped.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.day.db.DayDao_Impl
import app.day.db.DeleteDayCall

internal class DeleteDayJob(
    private val viewModel: MainViewModel,
    private val dayId: Int,
    private val onDeleted: () -> Unit
) {
    suspend operator fun invoke() {
        val dao = viewModel.dayRepository.dayDao as DayDao_Impl
        CoroutinesRoom.execute(dao.db, true, DeleteDayCall(dao, dayId))
        onDeleted()
    }
}
