/*
 * WebRequest body carrying a set of participant strings; as a Set, it holds each string at most
 * once.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.transport.WebRequest;

import java.util.Set;

public class UpdateNotePeopleRequest extends WebRequest {

    public Set<String> participants;

    public UpdateNotePeopleRequest(Set<String> participants) {
        this.participants = participants;
    }

}
