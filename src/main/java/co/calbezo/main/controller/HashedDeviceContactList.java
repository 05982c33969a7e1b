/*
 * Wraps device contacts as hashed contacts in input order; Gson writes src under the name
 * "source", with the value "android".
 */
package co.calbezo.main.controller;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HashedDeviceContactList {

    @SerializedName("source")
    public String src = "android";
    public List<HashedDeviceContact> contacts = new ArrayList<> ();

    public HashedDeviceContactList (List<DeviceContact> deviceContacts) {
        for(DeviceContact contact : deviceContacts){
            HashedDeviceContact hcontact = new HashedDeviceContact (contact);
            contacts.add (hcontact);
        }
    }
}
