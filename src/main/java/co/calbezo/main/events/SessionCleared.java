package co.calbezo.main.events;

/**
 * The user signed out: the stores let go of what the last session held.
 */
public class SessionCleared {
}
