/*
 * Event MessageStore posts with a pad id once fetched server messages are cached.
 */
package co.calbezo.main.store;

public class MessageFetched {
    public final String pid;

    public MessageFetched(String padId) {
        this.pid = padId;
    }
}
