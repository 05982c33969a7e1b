/*
 * A fixed set of four constants with no fields or behaviour.
 */
package co.calbezo.main.fragments;

public enum CreatePadIntent {

    CHAT, NOTE, JUST_PAD, LINK
}
