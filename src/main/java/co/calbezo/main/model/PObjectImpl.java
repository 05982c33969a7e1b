package co.calbezo.main.model;

public interface PObjectImpl {

    /**
     * This is more of a type check that validated the object isnt just a stub
     */
    public boolean isFullyPopulated();
}
