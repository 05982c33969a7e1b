/*
 * Event carrying a pad id and the count of messages loadMore added.
 */
package co.calbezo.main.store;

public class MessageLoadMoreComplete {

    public String padId;
    public int diff;

    public MessageLoadMoreComplete(String id, int diff) {
        padId = id;
        this.diff = diff;
    }
}
