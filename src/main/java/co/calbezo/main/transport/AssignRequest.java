/*
 * Body for assignNote and unassignNote, naming one person id in its person field.
 */
package co.calbezo.main.transport;

public class AssignRequest {
    public AssignRequest(String personId) {
        person = personId;
    }

    public String person;
}
