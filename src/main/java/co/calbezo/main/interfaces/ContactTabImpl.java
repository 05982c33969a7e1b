package co.calbezo.main.interfaces;

/**
 * The interface for contact tab activities
 */
public interface ContactTabImpl
{
}
