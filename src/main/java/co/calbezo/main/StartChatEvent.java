/*
 * Event object carrying a single pad id taken from its constructor argument.
 */
package co.calbezo.main;

public class StartChatEvent {
    public String padId;

    public StartChatEvent(String currentPadId) {
        padId = currentPadId;
    }
}
