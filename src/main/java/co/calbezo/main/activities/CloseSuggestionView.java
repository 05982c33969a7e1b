/*
 * Empty bus event posted on back while the suggestion view is open.
 */
package co.calbezo.main.activities;

public class CloseSuggestionView {
    public CloseSuggestionView(){

    }
}
