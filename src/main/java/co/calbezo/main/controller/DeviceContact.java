/*
 * Gathers one device contact's name, photo, source ID and any number of e-mail addresses and phone
 * numbers, held in sets that drop repeats. Equality and the hash code rest only on fullName and
 * email, so both must be non-null on this object before equals or hashCode runs, or a
 * NullPointerException follows.
 */
package co.calbezo.main.controller;

import java.util.HashSet;
import java.util.Set;

/**
 * A contact stored on the device, with its e-mail addresses and phone numbers.
 */
public class DeviceContact {

    public String fullName;
    public String email;
    /**
     * Being a HashSet, adding the same address twice keeps a single entry.
     */
    private HashSet<String> deviceEmails = new HashSet<> ();
    private HashSet<String> deviceNumbers = new HashSet<> ();
    private String lastEdit;

    boolean onCalbezo;
    private String shortName;

    private String sourceId;//the device's id of the contact

    private String photoUri;

    public String getPhotoUri () {
        return photoUri;
    }

    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        if (o == null || getClass () != o.getClass ()) return false;

        DeviceContact that = (DeviceContact) o;

        if (!fullName.equals (that.fullName)) return false;
        return email.equals (that.email);

    }

    @Override
    public int hashCode () {
        // Mixes the two field hashes with the multiplier 31, using the same two fields that equals
        // compares.
        int result = fullName.hashCode ();
        result = 31 * result + email.hashCode ();
        return result;
    }

    public String getDeviceLastEdit () {
        return lastEdit;
    }

    /**
     * Returns the stored set itself, so a caller's changes alter this contact.
     */
    public Set<String> getDeviceNumbers () {
        return deviceNumbers;
    }

    public Set<String> getDeviceEmails () {
        return deviceEmails;
    }

    public void addDeviceEmail (String contact) {
        deviceEmails.add (contact);
    }

    public void addDeviceNumber (String contact) {
        deviceNumbers.add (contact);
    }

    public void setIsOnCalbezo (boolean onCalbezo) {
        this.onCalbezo = onCalbezo;
    }

    public boolean isOnCalbezo () {
        return onCalbezo;
    }

    public void setSourceId (String id) {
        this.sourceId = id;
    }

    public String getSourceId () {
        return sourceId;
    }

    public String getFullName () {
        return fullName;
    }

    /**
     * Writes the same sourceId field as setSourceId.
     */
    public void setDeviceId (String deviceId) {
        this.sourceId = deviceId;
    }

    public void setShortName (String shortName) {
        this.shortName = shortName;
    }

    public void setFullName (String fullName) {
        this.fullName = fullName;
    }

    public void setPhotoUri (String photo_uri) {

        this.photoUri = photo_uri;
    }

    /**
     * True once at least one e-mail or number has been added; false only when both sets are empty.
     */
    public boolean hasContactInfo () {
        if (this.deviceEmails.isEmpty () && this.deviceNumbers.isEmpty ()) {
            return false;
        }
        return true;
    }


}
