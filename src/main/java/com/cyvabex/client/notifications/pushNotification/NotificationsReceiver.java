/*
 * Records in the static App.notificationReceived field that a broadcast reached this receiver,
 * without reading the context or the intent; every delivery sets the same true value.
 */
package com.cyvabex.client.notifications.pushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvabex.client.App;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationsReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        AtomicBoolean sharedFlag = App.sharedFlag;
        App.notificationReceived = true;
    }
}
