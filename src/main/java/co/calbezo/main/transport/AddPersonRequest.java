/*
 * Body for addPeopleToPad: a set of participant ids.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.transport.WebRequest;

import java.util.HashSet;
import java.util.Set;

public class AddPersonRequest extends WebRequest {
    Set<String> participants = new HashSet<>();

    /**
     * Copies the ids, so later edits to the caller's set leave the body unchanged; a null set
     * throws NullPointerException.
     */
    public AddPersonRequest(Set<String> ids) {
        participants.addAll(ids);
    }
}
