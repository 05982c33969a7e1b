/*
 * WebRequest body whose single added field is the name passed in.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.transport.WebRequest;

public class UpdateNoteRequest extends WebRequest {

    public String name;

    public UpdateNoteRequest(String name) {
        this.name = name;
    }
}
