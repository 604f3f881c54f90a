/*
 * Keeps a set of listeners and a single ListenerReceiver on the application context. The receiver
 * is registered while the registered flag is set or at least one listener exists, and unregistered
 * once neither holds. Intents that arrive go to the subclass's onIntent. addListener is
 * synchronized and calls updateRegistration while holding the lock. isRegistered reports whether a
 * receiver object currently exists, which is not the same as the registered field.
 */
package assetpack.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.play.core.ktx.AssetPackManagerKtxKt$requestProgressFlow$1$c;

import java.util.HashSet;

import logging.Logger;

public abstract class ReceiverRegistry {
    public final IntentFilter filter;
    public final Logger logger;
    /**
     * When true, this keeps the receiver registered even with no listeners.
     */
    public volatile boolean registered = false;
    public final HashSet listeners = new HashSet();
    public final Context context;
    public ListenerReceiver receiver = null;

    public ReceiverRegistry(Logger logger, IntentFilter intentFilter, Context context) {
        this.logger = logger;
        this.filter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        this.context = applicationContext == null ? context : applicationContext;
    }

    public abstract void onIntent(Intent intent);

    // Registers the receiver while anyone listens and drops it once nobody does.
    public final void updateRegistration() {
        if ((this.registered || !this.listeners.isEmpty()) && this.receiver == null) {
            ListenerReceiver listenerReceiver = new ListenerReceiver(this);
            this.receiver = listenerReceiver;
            this.context.registerReceiver(listenerReceiver, this.filter);
        }
        if (!this.registered && this.listeners.isEmpty()) {
            ListenerReceiver current = this.receiver;
            if (current != null) {
                this.context.unregisterReceiver(current);
                this.receiver = null;
            }
        }
    }

    public final synchronized void addListener(AssetPackManagerKtxKt$requestProgressFlow$1$c listener) {
        this.logger.log("registerListener");
        // The listeners are kept in a HashSet, so adding the same listener twice keeps only one
        // entry.
        this.listeners.add(listener);
        updateRegistration();
    }

    public final boolean isRegistered() {
        boolean hasReceiver;
        synchronized (this) {
            hasReceiver = this.receiver != null;
        }
        return hasReceiver;
    }
}
