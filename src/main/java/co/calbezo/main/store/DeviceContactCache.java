/*
 * Keeps a sorted set of DeviceContact objects without duplicates, using a ConcurrentSkipListSet so
 * several threads can read and write it. Both insert overloads go through the list version, and
 * get scans linearly by source id.
 */
package co.calbezo.main.store;

import co.calbezo.main.controller.DeviceContact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

public class DeviceContactCache {
    /**
     * Duplicates are judged by DeviceContact's natural ordering, so DeviceContact must be
     * Comparable or adding throws ClassCastException.
     */
    private ConcurrentSkipListSet<DeviceContact> data = new ConcurrentSkipListSet<>();

    public void insert(List<DeviceContact> person) {
        List<DeviceContact> newAdded = new ArrayList<>();
        for (DeviceContact p : person) {
            // add returns false for a contact that compares equal to one already stored; the
            // stored copy stays and the new one is dropped.
            if(data.add(p)) {
                newAdded.add(p);
            }
        }
    }

    /**
     * Linear scan in sort order; returns the first contact whose source id matches, or null when
     * none does.
     */
    public DeviceContact get(String id) {
        DeviceContact contact;
        for(Iterator<DeviceContact> iterator = data.iterator(); iterator.hasNext();) {
            contact = iterator.next();
            if (contact.getSourceId().equals(id)) {
                return contact;
            }
        }

        return null;
    }

    public List<DeviceContact> getPeople() {
        // Snapshot copy in sorted order; later inserts do not show up in it.
        List<DeviceContact> list = new ArrayList<>(data);
        return list;
    }

    public void insert(DeviceContact personRecord) {
        List<DeviceContact> list = new ArrayList<>();
        list.add(personRecord);
        insert(list);
    }
}
