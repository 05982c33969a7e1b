/*
 * Pairs an original id with its UpdateNotePeopleResponse in one value object whose fields are
 * public and mutable.
 */
package co.calbezo.main.transport;

public class UpdateNotePeopleSuccess {
    public String origId;
    public UpdateNotePeopleResponse resp;

    public UpdateNotePeopleSuccess(String nid, UpdateNotePeopleResponse r) {
        origId = nid;
        resp = r;
    }
}
