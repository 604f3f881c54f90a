/*
 * Stands in for a NativeSessionHandler that arrives later through a DeferredValue. openSession
 * logs at verbose level and queues a DeferredOpenSession, which runs once the handler is
 * available. The query methods read sessionRef. While it is null, they return the shared no-op
 * session or false.
 */
package crashlytics.nativesession;

import android.util.Log;

import androidx.camera.camera2.internal.m0_2;
import androidx.camera.core.c0_2;

import components.OptionalDeferred;

import inject.DeferredValue;

import java.util.concurrent.atomic.AtomicReference;

import model.SessionData;

public final class NativeSessionController implements NativeSessionHandler {
    public final DeferredValue<NativeSessionHandler> deferredSessions;
    public static final NoOpSession noOpSession = new NoOpSession();
    /**
     * Starts as null, and while it is null every lookup returns its default.
     */
    public final AtomicReference<NativeSessionHandler> sessionRef = new AtomicReference<>(null);

    @Override
    public final void openSession(String sessionId, String generation, long startedAtSeconds, SessionData sessionData) {
        String message = c0_2.h("Deferring native open session: ", sessionId);
        // The message is logged only when verbose logging (level 2) is enabled for the
        // FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((OptionalDeferred) this.deferredSessions).whenAvailable(new DeferredOpenSession(sessionId, generation, startedAtSeconds, sessionData));
    }

    public NativeSessionController(DeferredValue<NativeSessionHandler> deferred) {
        this.deferredSessions = deferred;
        ((OptionalDeferred) deferred).whenAvailable(new m0_2(this, 7));
    }

    @Override
    public final NativeSession sessionFor(String sessionId) {
        NativeSessionHandler nativeSessionHandler = this.sessionRef.get();
        // Never returns null. With no handler, every caller gets the same NoOpSession instance.
        return nativeSessionHandler == null ? noOpSession : nativeSessionHandler.sessionFor(sessionId);
    }

    @Override
    public final boolean isAvailable() {
        NativeSessionHandler nativeSessionHandler = this.sessionRef.get();
        // Returns false while no handler is stored, and otherwise gives the handler's answer.
        return nativeSessionHandler != null && nativeSessionHandler.isAvailable();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeSessionHandler nativeSessionHandler = this.sessionRef.get();
        return nativeSessionHandler != null && nativeSessionHandler.hasSession(sessionId);
    }

    public static final class NoOpSession implements NativeSession {
    }
}
