/*
 * Carries one id string, given to the constructor and kept in the public pid field.
 */
package co.calbezo.main.activities;

public class MessageCacheLoaded {
    public String pid;
    public MessageCacheLoaded(String id) {
        this.pid = id;
    }
}
