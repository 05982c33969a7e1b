/*
 * Pairs a note id with an APIError; the constructor sets both public fields.
 */
package co.calbezo.main.transport;

import co.calbezo.main.errors.APIError;

public class APIGetSingleNoteFail {
    public String noteId;

    public APIGetSingleNoteFail(String noteId, APIError error) {
        this.noteId = noteId;
        this.error = error;
    }

    public APIError error;

}
