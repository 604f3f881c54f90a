/*
 * Stores the arguments of an open-session call so the call can run later. When handle is given a
 * provider, it casts the provided value to NativeSessionHandler and calls openSession with the
 * stored id, configuration id, start time and metadata.
 */
package crashlytics.nativesession;

import inject.DeferredValue;
import inject.ValueProvider;

import model.SessionData;

/**
 * Stores the arguments of an open-session call so it can be replayed once a handler exists.
 */
public final class DeferredOpenSession implements DeferredValue.Handler {
    public final String configurationId;
    public final SessionData metadata;
    public final String sessionId;
    public final long startTime;

    @Override
    public final void handle(ValueProvider provider) {
        ((NativeSessionHandler) provider.get()).openSession(this.sessionId, this.configurationId, this.startTime, this.metadata);
    }

    public DeferredOpenSession(String sessionId, String configurationId, long startTime, SessionData metadata) {
        this.sessionId = sessionId;
        this.configurationId = configurationId;
        this.startTime = startTime;
        this.metadata = metadata;
    }
}
