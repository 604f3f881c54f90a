/*
 * Immutable holder for one MessagingClientEvent, kept as given in a final field.
 */
package messaging.reporting;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ReportingEvent {
    public final MessagingClientEvent event;

    public ReportingEvent(MessagingClientEvent messagingClientEvent) {
        this.event = messagingClientEvent;
    }
}
