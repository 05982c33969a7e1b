package co.calbezo.main.store;

/**
 * Event indicating failure of
 * adding people to a pad
 **/
public class PadAddPeopleFail {
    /**
     * Since it takes no arguments, listeners cannot tell which pad failed.
     */
    public PadAddPeopleFail () {
        // No data to bundle for a fail
    }
}
