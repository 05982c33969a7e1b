/*
 * Pairs a note name with its text in package-private fields.
 */
package co.calbezo.main.model.transport;

public class NewNoteRequest {
    String name;
    String text;

    public NewNoteRequest(String name, String text) {
        this.name = name;
        this.text = text;
    }
}
