/*
 * Updates the given day through the DAO's generated call, which Room's coroutine executor runs
 * inside a transaction (the true argument).
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.day.db.DayDao_Impl
import app.day.db.UpdateDayCall
import app.model.Day

internal class UpdateDayJob(
    private val viewModel: MainViewModel,
    private val day: Day
) {
    suspend operator fun invoke() {
        val dao = viewModel.dayRepository.dayDao as DayDao_Impl
        CoroutinesRoom.execute(dao.db, true, UpdateDayCall(dao, day))
    }
}
