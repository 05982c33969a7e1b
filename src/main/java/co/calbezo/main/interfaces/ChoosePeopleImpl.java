package co.calbezo.main.interfaces;

/**
 * The interface for choose people activities
 */
public interface ChoosePeopleImpl {
}
