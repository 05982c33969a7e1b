/*
 * Plain holder with a Note and a Pad in public fields.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;

public class UpdateNotePeopleResponse {
    public Note note;
    public Pad pad;
}
