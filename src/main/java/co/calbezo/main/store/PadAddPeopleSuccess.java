package co.calbezo.main.store;

/**
 * Event indicating that we successfully added someone
 * to a particular pad
 */
public class PadAddPeopleSuccess {
    /**
     * The id passed to the constructor, identifying the pad that gained people.
     */
    public String pid;

    public PadAddPeopleSuccess ( String id ) {
        this.pid = id;
    }
}
