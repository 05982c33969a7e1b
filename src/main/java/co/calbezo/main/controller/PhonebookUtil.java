/*
 * Reads the device's contacts in three passes over ContactsContract: names and photos first, then
 * phone numbers, then e-mail addresses. The later passes join onto the contacts of the first by
 * contact id. Progress and completion are posted on the given bus, and the call returns only after
 * all three passes.
 */
package co.calbezo.main.controller;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.MapComplete;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's contacts with their numbers and e-mail addresses.
 */
public class PhonebookUtil {

    /**
     * Posts PhoneSyncProgress while the contacts are read and MapComplete when they all are. A
     * device that refuses access to its contacts gives none.
     */
    public static List<DeviceContact> loadContacts(Context context, Bus bus) {
        // Keyed by contact id, so the phone and e-mail passes can find their contact; a
        // LinkedHashMap keeps the order of the first query.
        Map<String, DeviceContact> contacts = new LinkedHashMap<>();
        ContentResolver resolver = context.getContentResolver();
        try {
            Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{
                    ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.PHOTO_URI}, null, null, null);
            if (c != null) {
                // The total counts every row, including the nameless ones that are skipped.
                int total = c.getCount();
                while (c.moveToNext()) {
                    // A contact without a display name is left out, but it still advances the
                    // progress.
                    if (!TextUtils.isEmpty(c.getString(1))) {
                        DeviceContact d = new DeviceContact();
                        d.setSourceId(c.getString(0));
                        d.setFullName(c.getString(1));
                        d.setPhotoUri(c.getString(2));
                        contacts.put(d.getSourceId(), d);
                    }
                    // getPosition is zero-based, so the first row reports 1 of total and the last
                    // reports total of total.
                    bus.post(new PhoneSyncProgress(c.getPosition() + 1, total));
                }
                c.close();
            }
            c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    // Numbers of contacts left out in the first pass find no entry and are
                    // dropped.
                    DeviceContact d = contacts.get(c.getString(0));
                    if (d != null && !TextUtils.isEmpty(c.getString(1))) {
                        d.addDeviceNumber(c.getString(1));
                    }
                }
                c.close();
            }
            c = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Email.ADDRESS}, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    DeviceContact d = contacts.get(c.getString(0));
                    if (d != null && !TextUtils.isEmpty(c.getString(1))) {
                        d.addDeviceEmail(c.getString(1));
                        // The first non-empty address read becomes the contact's main e-mail;
                        // later addresses are only added to the list.
                        if (d.email == null) {
                            d.email = c.getString(1);
                        }
                    }
                }
                c.close();
            }
        } catch (SecurityException e) {
            // Contacts already read are thrown away, so a refused permission always yields an
            // empty list.
            contacts.clear();
        }
        // Posted on every path, including refusal and a device with no contacts, so listeners
        // always learn that the load has ended.
        bus.post(new MapComplete());
        return new ArrayList<>(contacts.values());
    }
}
