/*
 * Holds the ContactMatchedMapping list passed to the constructor, stored as given.
 */
package co.calbezo.main.transport;

import java.util.List;

public class DownloadContactsSuccess {
    public List<ContactMatchedMapping> mapping;

    public DownloadContactsSuccess(List<ContactMatchedMapping> contactMatchedMappings) {
        this.mapping = contactMatchedMappings;
    }
}
