/*
 * Handles an alarm broadcast that carries a day id. It builds a MainViewModel over the day
 * repository and a NotificationPoster, then passes both with the id to LoadDaysJob inside the view
 * model's scope.
 */
package com.elvovo.dayreminder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.data.repository.DayRepository
import app.viewmodel.LoadDaysJob
import app.viewmodel.MainViewModel
import com.elvovo.dayreminder.data.AppDatabase
import kotlinx.coroutines.launch

class NotificationBuilderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        intent?.let {
            val dayId = it.getIntExtra("dayId",0)
            // 0 is the default when the extra is missing, so such intents are ignored.
            if (dayId != 0){
                val database = AppDatabase.getDatabase(context!!)
                val viewmodel = MainViewModel(DayRepository(database.dayDao()))
                val notificationPoster = NotificationPoster(context)

                viewmodel.viewModelScope.launch { LoadDaysJob(viewmodel, dayId, notificationPoster)() }
            }
        }
    }
}
