/*
 * Carries a pad name and description, assigned directly by the constructor.
 */
package co.calbezo.main.model.transport;

public class CreatePadRequest {

    public String name;
    public String description;

    public CreatePadRequest(String name, String desc) {
        this.name = name;
        this.description = desc;
    }
}
