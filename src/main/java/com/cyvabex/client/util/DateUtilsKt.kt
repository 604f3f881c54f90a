/*
 * Date helpers built on shared formatters that produce "dd.MM.yyyy" strings, plus scheduling of
 * the monthly meterage reminders. The shared calendar is reset to the current time by each
 * function that uses it before being changed.
 */
package com.cyvabex.client.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.cyvabex.client.notifications.MetragesRemindBr
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)
private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ROOT)
val calendar: Calendar = Calendar.getInstance()

// During the first five days of a month the period starts on the 1st.
fun getBillingPeriodStart(): String {
    // The day comes from the current date.
    val currentDayOfMonth = SimpleDateFormat("dd").format(Date())
    val startDate =
        if (currentDayOfMonth.toInt() <= 5) {
            // Dropping the first two characters of "dd.MM.yyyy" keeps ".MM.yyyy", so prefixing
            // "01" moves the date to the 1st of the same month and year.
            val twoLastDigitsYearString = getCurrentDateFormatted().substring(2)
            "01$twoLastDigitsYearString"
        } else {
            getCurrentDateFormatted()
        }
    // The string already uses dots, so this only matters if a dash slips in.
    return startDate.normalizeDateSeparators()
}

fun getCurrentDateFormatted(): String {
    calendar.time = Date()
    return dateFormat.format(calendar.time)
}

fun getStartOfYearsAgo(amount: Int): String {
    calendar.time = Date()
    // Example: amount 2 moves back two calendar years, and the next two lines pin the date to
    // January 1st of that year.
    calendar.add(Calendar.YEAR, -amount)
    calendar.set(Calendar.MONTH, Calendar.JANUARY)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    return dateFormat.format(calendar.time)
}

@SuppressLint("SimpleDateFormat")
fun formatIsoDate(date: String): String {
    // Expects "yyyy-MM-dd" input and re-emits it as "dd.MM.yyyy"; unparsable text makes parse
    // throw ParseException.
    return (SimpleDateFormat("yyyy-MM-dd").parse(date) ?: "").let {
        dateFormat.format(it).normalizeDateSeparators()
    }
}

@SuppressLint("SimpleDateFormat")
fun getTodayFormatted(): String = SimpleDateFormat("dd-MM-yyyy").format(Date())

/**
 * Uses the current month, so for February it gives 28 or 29.
 */
fun getDaysInCurrentMonth() = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)

fun scheduleMetragesReminders(context: Context) {
    val dayOfMonth = 1
    // Inside the reminder's 15:00–22:00 window, so the daily alarm meets it on the 2nd.
    val hour = 18
    // Months 1 to 12 are set on a lenient Calendar, so 12 rolls over into January of the next
    // year, giving twelve alarms on the 1st at 18:00.
    for (i in 1 until 13) {
        val calendar =
            Calendar.getInstance().apply {
                set(Calendar.MONTH, i)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)

                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }

        val intent =
            Intent(context, MetragesRemindBr::class.java).apply {
                flags = PendingIntent.FLAG_UPDATE_CURRENT
            }

        // Request codes 101 to 112 keep the twelve PendingIntents distinct, and scheduling again
        // with the same code replaces that alarm instead of adding one.
        val id = 100 + i
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                id,
                intent,
                PendingIntent.FLAG_IMMUTABLE,
            )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Each alarm repeats roughly daily from its start, and a start time already in the past
        // fires right away.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent,
        )
    }
}
