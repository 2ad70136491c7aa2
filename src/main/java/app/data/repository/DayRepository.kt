/*
 * Reads days from the Room database behind the DAO. getDay returns one row by id. sortBy picks one
 * of four ORDER BY queries for the sort type and publishes the result through the dayList
 * LiveData. Each query is built as a RoomSQLiteQuery, bound where needed, and run against the
 * DAO's database with a callable that turns the rows into days.
 */
package app.data.repository

import androidx.lifecycle.MutableLiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.day.db.DayDao
import app.day.db.DayDao_Impl
import app.day.db.DaysByDateAscCallable
import app.day.db.DaysByDateDescCallable
import app.day.db.DaysByTitleAscCallable
import app.day.db.DaysByTitleDescCallable
import app.day.db.FindDayById
import app.model.Day
import app.model.SortType

class DayRepository(val dayDao: DayDao) {

    /**
     * Stays empty until the first sortBy call finishes.
     */
    val dayList = MutableLiveData<List<Day>>()

    suspend fun getDay(id: Int): Day {
        val dao = dayDao as DayDao_Impl
        // The second argument is the count of placeholders, and bindLong fills the single one at
        // index 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM days WHERE dayId=?", 1)
        query.bindLong(1, id.toLong())
        return CoroutinesRoom.execute(dao.db, false, FindDayById(dao, query))
    }

    suspend fun sortBy(sortType: SortType) {
        val list = when (sortType) {
            SortType.TITLE_ASC -> {
                val dao = dayDao as DayDao_Impl
                val query = RoomSQLiteQuery.acquire("SELECT * FROM days ORDER BY title", 0)
                CoroutinesRoom.execute(dao.db, false, DaysByTitleAscCallable(dao, query))
            }
            SortType.TITLE_DESC -> {
                val dao = dayDao as DayDao_Impl
                val query = RoomSQLiteQuery.acquire("SELECT * FROM days ORDER BY title DESC", 0)
                CoroutinesRoom.execute(dao.db, false, DaysByTitleDescCallable(dao, query))
            }
            SortType.DATE_ASC -> {
                val dao = dayDao as DayDao_Impl
                // Only month and day are ordered, so 03 Feb comes before 01 Mar whatever the year.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM days ORDER BY month, day", 0)
                CoroutinesRoom.execute(dao.db, false, DaysByDateAscCallable(dao, query))
            }
            SortType.DATE_DESC -> {
                val dao = dayDao as DayDao_Impl
                val query = RoomSQLiteQuery.acquire("SELECT * FROM days ORDER BY month DESC, day DESC", 0)
                CoroutinesRoom.execute(dao.db, false, DaysByDateDescCallable(dao, query))
            }
        }

        // LiveData.setValue throws unless called on the main thread, so sortBy must resume there.
        dayList.value = list
    }

}
