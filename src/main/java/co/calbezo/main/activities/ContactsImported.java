/*
 * Holder that carries one HashedDeviceContactList in its public hashed field.
 */
package co.calbezo.main.activities;

import co.calbezo.main.controller.HashedDeviceContactList;

public class ContactsImported {
    public HashedDeviceContactList hashed;

    public ContactsImported(HashedDeviceContactList result) {
        hashed = result;
    }
}
