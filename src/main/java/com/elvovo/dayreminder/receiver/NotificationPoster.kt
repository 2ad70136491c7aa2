/*
 * Posts a notification for a Day and can be passed wherever a (Day) -> Unit callback is expected.
 * On API 26 and later it first creates a high-importance channel whose id is the day id and whose
 * name is the day title. Earlier versions use the builder without a channel. Tapping the
 * notification opens MainActivity. The notification id is the day id, so posting again for the
 * same day replaces the earlier notification.
 */
package com.elvovo.dayreminder.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import app.model.Day
import com.elvovo.dayreminder.R
import com.elvovo.dayreminder.ui.acitivty.MainActivity

class NotificationPoster(
    private val context: Context
) : (Day) -> Unit {

    override fun invoke(day: Day) {
        val notificationManager = context.
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 and FLAG_UPDATE_CURRENT mean all these notifications share one
        // PendingIntent to MainActivity.
        val pendingIntent = PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val channel = NotificationChannel(day.dayId.toString(), day.title,
                NotificationManager.IMPORTANCE_HIGH)
            channel.lightColor = Color.BLUE
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
            Notification.Builder(context,day.dayId.toString())
                .setContentTitle(day.title)
                .setContentText(day.description)
                .setSmallIcon(R.mipmap.ic_launcher)
        }else{
            Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(day.title)
                .setContentText(day.description)
        }
        // Set after the if, so it applies to both builder branches.
        notification.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
                .setContentIntent(pendingIntent)
        notificationManager.notify(day.dayId,notification.build())
    }
}
