/*
 * Event holding one string, given at construction and read from the public field formatted.
 */
package co.calbezo.main.fragments.funnel;

public class NumberEnteredEvent {
    public String formatted;

    public NumberEnteredEvent(String f){
        formatted = f;
    }
}
