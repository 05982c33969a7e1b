package co.calbezo.main.fragments.main;

/*
    We will get this when someone has seen their updates
 */
public class UpdatesSeen {

    /**
     * Carries no data. Only the event's type matters to subscribers.
     */
    public UpdatesSeen(){

    }
}
