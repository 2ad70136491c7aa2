/*
 * Exposes the repository's day list as LiveData and runs repository work on viewModelScope, so
 * launched work is cancelled when the ViewModel is cleared.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.repository.DayRepository
import app.day.db.DayDao_Impl
import app.day.db.AllDaysCallable
import app.model.Day
import app.model.SortType
import kotlinx.coroutines.launch

class MainViewModel(val dayRepository: DayRepository) : ViewModel() {

    @JvmField
    val days: LiveData<List<Day>> = dayRepository.dayList

    fun sortDays(daySortType: SortType) =
        viewModelScope.launch {
            dayRepository.sortBy(daySortType)
        }

    /**
     * Reads every row of the days table outside a transaction (false) and passes the whole list to
     * block.
     */
    fun getAllDaysForService(block: (days: List<Day>) -> Unit) =
        viewModelScope.launch {
            val dao = dayRepository.dayDao as DayDao_Impl
            // The 0 is the bind-argument count, which matches this query having no placeholders.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM days", 0)
            val list = CoroutinesRoom.execute(dao.db, false, AllDaysCallable(dao, query))
            block(list)
        }
}
