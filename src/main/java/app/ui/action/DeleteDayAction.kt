/*
 * Cancels the scheduled notification alarm for the fragment's request code, then shows a deleted
 * message and navigates back.
 */
package app.ui.action

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.elvovo.dayreminder.R
import com.elvovo.dayreminder.receiver.NotificationBuilderReceiver
import com.elvovo.dayreminder.ui.fragment.AddEditFragment

class DeleteDayAction(val fragment: AddEditFragment) : () -> Unit {

    override fun invoke() {
        val mContext = fragment.requireActivity()
        val requestCode = fragment.requestCode

        // Cancel the alarm that would build this day's notification
        val intent = Intent(mContext, NotificationBuilderReceiver::class.java)
        // Cancel only takes effect if this PendingIntent matches the one that scheduled the alarm:
        // same receiver class, same request code and an equivalent intent, with
        // FLAG_UPDATE_CURRENT returning the existing one when it matches.
        val pendingIntent =
            PendingIntent.getBroadcast(
                mContext.applicationContext,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val alarmManager =
            mContext.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        alarmManager.cancel(pendingIntent)
        fragment.showSnackBar(fragment.getString(R.string.deleted))

        fragment.requireActivity().onBackPressed()
    }
}
