/*
 * Records that a broadcast arrived by setting a static flag on App; the intent's contents are
 * ignored.
 */
package com.cyvabex.client.pushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvabex.client.App;

public final class NotificationsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        App.notificationReceived = true;
    }
}
