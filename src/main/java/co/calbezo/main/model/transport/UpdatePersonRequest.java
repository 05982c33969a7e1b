/*
 * Builds a profile-update request either from explicit values or by copying the fields of a Person
 * record.
 */
package co.calbezo.main.model.transport;

import co.calbezo.main.model.Person;

public class UpdatePersonRequest extends WebRequest {

    public String fullName;
    public String shortName;
    public String avatarUrl;
    public String email;
    public String bio;

    /**
     * The phoneUrl argument is stored as avatarUrl.
     */
    public UpdatePersonRequest(String fullName, String shortName, String phoneUrl, String email, String bio) {
        this.fullName = fullName;
        this.shortName = shortName;
        this.avatarUrl = phoneUrl;
        this.email = email;
        this.bio = bio;
    }

    /**
     * Copies each field once, at construction time, so later changes to the Person are not
     * reflected. A null record throws NullPointerException.
     */
    public UpdatePersonRequest(Person currentPersonRecord) {

        this.fullName = currentPersonRecord.getFullName();
        this.shortName = currentPersonRecord.getShortName();
        this.avatarUrl = currentPersonRecord.getAvatarUrl();
        this.email = currentPersonRecord.getEmail();
        this.bio = currentPersonRecord.getBio();
    }
}
