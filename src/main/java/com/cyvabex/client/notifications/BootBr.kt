/*
 * Calls scheduleMetragesReminders whenever a broadcast arrives, doing nothing if the Context is
 * null.
 */
package com.cyvabex.client.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvabex.client.util.scheduleMetragesReminders

class BootBr : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        context?.let { scheduleMetragesReminders(it) }
    }
}
