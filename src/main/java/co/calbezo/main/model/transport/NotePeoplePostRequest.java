/*
 * Carries a participant set with a note name and text. The set reference is stored as given, not
 * copied.
 */
package co.calbezo.main.model.transport;

import java.util.Set;

public class NotePeoplePostRequest {

    Set<String> participants;
    String name;
    String text;

    public NotePeoplePostRequest(Set<String> c, String n, String t) {
        this.participants = c;
        this.name = n;
        this.text = t;
    }
}
