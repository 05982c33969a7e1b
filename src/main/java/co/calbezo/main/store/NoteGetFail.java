/*
 * Event pairing an id with an APIError, both held in public fields.
 */
package co.calbezo.main.store;

import co.calbezo.main.errors.APIError;

public class NoteGetFail {
    public NoteGetFail(String id, APIError e) {
        this.id = id;
        this.e = e;
    }
    public String id;
    public APIError e;
}
