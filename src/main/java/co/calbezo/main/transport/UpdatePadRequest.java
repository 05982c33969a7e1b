/*
 * WebRequest body with a name and a description; the constructor's desc argument fills the
 * description field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.transport.WebRequest;

public class UpdatePadRequest extends WebRequest {

    public String name;

    public String description;

    public UpdatePadRequest(String name, String desc) {

        this.name = name;
        this.description = desc;
    }

}
