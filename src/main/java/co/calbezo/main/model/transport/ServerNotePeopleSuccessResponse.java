/*
 * Holds a note and its pad as two public fields.
 */
package co.calbezo.main.model.transport;

import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;

public class ServerNotePeopleSuccessResponse {

    public Note note;
    public Pad pad;

}
