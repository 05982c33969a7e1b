/*
 * Event carrying a pad id; MessageStore marks that pad's cached messages viewed.
 */
package co.calbezo.main.store;

public class ChatSeen {
    private final String pid;

    public String getPid() {
        return pid;
    }

    public ChatSeen(String pid) {
        this.pid = pid;

    }
}
