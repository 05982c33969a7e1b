/*
 * Event carrying a session id, which is set directly on its public field.
 */
package co.calbezo.main.events;

public class SessionAvailableEvent {

    public String sessionId;
}
