/*
 * Decides, on each broadcast, whether to post the monthly metrages reminder notification. It posts
 * only if no reminder is recorded for the current year and month, today is the 2nd, and the month
 * of the last metrages tab visit differs from this one. It also posts only strictly between 15:00
 * and 22:00. After posting it stores the month key in App.Prefs. Otherwise, inside those month and
 * day checks, it calls scheduleMetragesReminders to try again later.
 */
package com.cyvabex.client.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.calendar
import com.cyvabex.client.util.scheduleMetragesReminders
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.text.SimpleDateFormat
import java.util.Calendar

class MetragesRemindBr : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The shared calendar is set to now so every format below reads the same instant.
        calendar.time = Calendar.getInstance().time
        val lastRemindMonthId = App.Prefs.getStringPref("lastMetrageRemindMonthId", "")
        // Remind at most once a month
        if (lastRemindMonthId != SimpleDateFormat("yyyyMM").format(calendar.time)) {
            val day = SimpleDateFormat("dd").format(calendar.time)
            if (day == "02") {
                // Only the two-digit month is compared, without the year.
                val lastTabVisitMonth = App.Prefs.getStringPref("monthOfLastMetragesTabVisit", "")
                val month: String = SimpleDateFormat("MM").format(calendar.time)
                // Skip the reminder if the metrages tab was already visited this month
                if (lastTabVisitMonth != month) {
                    val now = Calendar.getInstance()
                    // Both bounds are today's date with seconds carried over from now.
                    val start = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 15)
                        set(Calendar.MINUTE, 0)
                    }
                    val end = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 22)
                        set(Calendar.MINUTE, 0)
                    }

                    // A broadcast at 14:30 goes to the else branch and reschedules; one at 16:00
                    // posts the notification.
                    if (now > start && now < end) {
                        val launchIntent = Intent(context, MainActivity::class.java)
                        // NEW_TASK is needed to start an activity from a receiver's context, and
                        // CLEAR_TASK makes MainActivity start in a fresh task.
                        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val pendingIntent = PendingIntent.getActivity(
                                context, 998 /*Request code*/, launchIntent, PendingIntent.FLAG_IMMUTABLE
                        )
                        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

                        val notifBuilder = NotificationCompat.Builder(context, "111")
                        notifBuilder.setSmallIcon(R.mipmap.ic_logo_104_ua)
                        notifBuilder.setContentTitle(context.resources.getString(R.string.metrages_remind))
                        val bigTextStyle = NotificationCompat.BigTextStyle()
                        bigTextStyle.bigText(context.resources.getString(R.string.metrages_remind))
                        notifBuilder.setStyle(bigTextStyle)
                        notifBuilder.setAutoCancel(true)
                        notifBuilder.setSound(defaultSoundUri)
                        notifBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
                        // 1 is the high-priority level used on versions without channels.
                        notifBuilder.priority = 1
                        notifBuilder.setContentIntent(pendingIntent)

                        val notificationManager = NotificationManagerCompat.from(context)
                        val notification = notifBuilder.build()

                        // The fixed id means a new reminder replaces one still showing.
                        notificationManager.notify(123, notification)
                        // The month is stored only after posting, so a missed time window leaves
                        // later attempts possible.
                        App.Prefs.putStringPref("lastMetrageRemindMonthId", SimpleDateFormat("yyyyMM").format(calendar.time))
                    } else {
                        scheduleMetragesReminders(context)
                    }
                }
            }
        }
    }
}
