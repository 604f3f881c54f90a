/*
 * Native crash-session operations: open a session by id with a generation, a start time in seconds
 * and session data, then check, query or fetch it by id.
 */
package crashlytics.nativesession;

import model.SessionData;

public interface NativeSessionHandler {
    boolean hasSession(String sessionId);

    boolean isAvailable();

    void openSession(String sessionId, String generation, long startedAtSeconds, SessionData sessionData);

    NativeSession sessionFor(String sessionId);
}
