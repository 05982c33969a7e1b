package co.calbezo.main.fragments.main;

/**
 * Event carrying only the count, not the updates themselves.
 */
public class NewUpdatesRefreshed {
    public int updates;

    /*
        Number of new updates retrieved.
     */
    public NewUpdatesRefreshed(int newUpdates) {
        updates = newUpdates;
    }
}
