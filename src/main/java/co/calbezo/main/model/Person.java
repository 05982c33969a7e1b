/*
 * A person record that can come from a device contact, from a stored PersonDAO row, or from a uid
 * alone, and it holds server fields and device contact data side by side. Settings and device
 * emails and numbers taken from a DAO are kept as raw JSON, parsed on first read and then cached.
 * Identity follows a fallback chain: getUid prefers personId over _id, and getId then falls back
 * to source and to the display name. equals compares uids while hashCode uses getId, and the two
 * agree whenever a uid is set.
 */
package co.calbezo.main.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import co.calbezo.interfaces.SearchableImpl;
import co.calbezo.main.controller.DeviceContact;
import co.calbezo.main.transport.Settings;
import co.calbezo.main.utils.TimeUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quettra.portraitlib.Portrait;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class Person implements Comparable, Serializable, PObjectImpl, SearchableImpl {

    protected String bio;
    public String invite;
    private String settingsRaw;
    public String email;
    public String fullName;
    public String shortName;
    public String _id;
    protected String updateMarker;
    protected String mixpanelToken;
    protected String verified;
    protected String created;
    protected String lastSeen;
    public String avatarUrl;
    public String source;
    public boolean active;
    public String phone;
    public boolean exposed;
    private String deviceEmailsRaw;
    private String deviceNumbersRaw;
    private String photoDeviceUri;
    protected Settings settings;
    private boolean beta;
    private List<String> deviceEmails = new ArrayList<>();
    private List<String> deviceNumbers = new ArrayList<>();
    private Portrait portrait;
    public boolean pending;
    public String contactId;
    public String personId;

    private static final String DEVICE_ID_GENERIC = "1292323";

    // Builds a person from a device contact.
    public Person(DeviceContact c) {
        this.email = c.email;
        this.fullName = c.fullName;
        this.photoDeviceUri = c.getPhotoUri();
        this.source = c.getSourceId();
        // The lists are copied into new ArrayLists, so later additions do not change the contact's
        // own lists.
        this.deviceNumbers = new ArrayList<>(c.getDeviceNumbers());
        this.deviceEmails = new ArrayList<>(c.getDeviceEmails());
    }

    /**
     * Returns false only when both lists are empty and both raw strings are null, or both are
     * "[]". Example: raw emails "[]" with raw numbers null gives true.
     */
    public boolean isDeviceOnlyContact() {
        if (this.deviceEmails.isEmpty() && this.deviceNumbers.isEmpty()) {
            if (this.deviceEmailsRaw == null && this.deviceNumbersRaw == null) {
                return false;
            } else if ("[]".equals(this.deviceEmailsRaw) && "[]".equals(this.deviceNumbersRaw)) {
                return false;
            }
        }

        return true;
    }

    public Person() {
    }


    /**
     * Keeps settings and device emails and numbers as raw JSON strings, which getSettings,
     * getDeviceEmails and getDeviceNumbers parse on demand; personId and contactId are left unset.
     */
    public Person(PersonDAO personDAO) {
        this._id = personDAO.getUid();
        this.avatarUrl = personDAO.getAvatarUrl();
        this.shortName = personDAO.getShortName();
        this.fullName = personDAO.getFullName();
        this.updateMarker = personDAO.getUpdateMarker();
        this.email = personDAO.getEmail();
        this.mixpanelToken = personDAO.getMixpanelToken();
        this.verified = personDAO.getVerified();
        this.created = personDAO.getCreated();
        this.lastSeen = personDAO.getLastSeen();
        this.active = personDAO.isActive();
        this.phone = personDAO.getPhone();
        this.source = personDAO.getSource();
        this.exposed = personDAO.isExposed();
        this.bio = personDAO.getBio();
        this.deviceEmailsRaw = personDAO.getDeviceEmails();
        this.deviceNumbersRaw = personDAO.getDeviceNumbers();
        this.settingsRaw = personDAO.getSettings();
        this.photoDeviceUri = personDAO.getDevicePhotoUri();
    }


    public Person(String uid) {
        this._id = uid;
    }

    /**
     * The id resolves to a UID only if the person object is from the server. Otherwise we default
     * to the device source ID, and if that isn't available either, back to the display name.
     */
    public String getId() {
        // Example: with personId and _id null and source "s1", the id is "s1"; with all three null
        // it is the display name, which can be "".
        return personId != null ? personId : _id != null ? _id : source != null ? source : getDisplayName();
    }

    /**
     * Returns the UID of this user.
     */
    public String getUid() {
        // Null for a person built only from a device contact, and equals then falls back to
        // identity.
        return personId != null ? personId : _id;
    }

    public void setUid(String uid) {
        this._id = uid;
    }


    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUpdateMarker() {
        return updateMarker;
    }

    public void setUpdateMarker(String updateMarker) {
        this.updateMarker = updateMarker;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMixpanelToken() {
        return mixpanelToken;
    }

    public void setMixpanelToken(String mixpanelToken) {
        this.mixpanelToken = mixpanelToken;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Parses settingsRaw once and caches the result. When settingsRaw is null, Gson returns null,
     * so the parse is tried again on the next call. setSettings replaces the cached value without
     * touching the raw string.
     */
    public Settings getSettings() {
        if (settings == null) {
            Gson gson = new Gson();
            settings = gson.fromJson(settingsRaw, Settings.class);
        }

        return this.settings;
    }

    public void setSettings(Settings newSettings) {
        this.settings = newSettings;
    }

    @Override
    public String getFullName() {
        // Never returns null, so getLastName and getInitials can split the result directly.
        return fullName == null ? "" : this.fullName;
    }

    @Override
    public boolean isFullyPopulated() {
        // A Person(uid) stub has no full name, so it reports false here.
        return this.fullName != null;
    }

    @Override
    public Drawable getColoredDrawable() {
        return null;
    }

    @Override
    public String getAvatarUrl() {
        // Falls back to a fixed default avatar address when no avatar is set.
        return !(avatarUrl == null) ? avatarUrl : "https://assets.example:9002/defaultavatar.png";
    }

    @Override
    public String getDisplayName() {
        // The full name wins over the short name when both exist; the result is trimmed and its
        // first letter upper-cased. Example: short "al" with full " bob lee " gives "Bob lee".
        String name = "";
        if (shortName != null) {
            name = shortName.trim();
        }
        if (fullName != null) {
            name = fullName.trim();
        }

        if (!TextUtils.isEmpty(name)) {
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }

        return name;
    }

    public String getShortName() {
        // Falls back to getFullName, so the result is never null.
        return shortName != null ? shortName : getFullName();
    }

    /**
     * Takes the last space-separated word: "Ann Marie Lee" gives "Lee", and an empty name gives
     * "".
     */
    public String getLastName() {
        String name = getFullName();
        String[] parts = name.split(" ");

        return parts[parts.length - 1];
    }

    public boolean isAdmin() {
        return this.email.indexOf("@company.example") != -1;
    }

    /**
     * Collects the first character of each non-empty space-separated word and keeps its case, so
     * "ann  Lee" gives "aL"; any exception returns whatever was gathered so far.
     */
    public String getInitials() {
        String initials = "";

        try {
            String name = getFullName();
            String[] parts = name.split(" ");
            if (parts.length > 0) {

                for (String s : parts) {
                    if (s.length() > 0) {
                        initials += s.charAt(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        return initials;
    }

    @Override
    public boolean equals(Object o) {
        // Two persons are equal only when they are the same object or resolve the same non-null
        // uid.
        return this == o || o instanceof Person && !(getUid() == null) && getUid().equals(((Person) o).getUid());
    }

    @Override
    public int hashCode() {
        // getId agrees with getUid whenever a uid exists, so equal persons share a hash code.
        return getId() != null ? getId().hashCode() : 0;
    }

    /**
     * Returns 0 when the other person's resolved id equals this person's source or this person's
     * id. Otherwise it orders by display name, and by id descending when names tie. A non-Person
     * argument fails the cast.
     */
    @Override
    public int compareTo(Object o) {
        Person another = (Person) o;
        if (another.getSource() != null && another.getId().equals(getSource())) {
            return 0;
        }
        if (another.getId() != null && another.getId().equals(getId())) {
            return 0;
        }
        // Example: two people both shown as "Ann", with this id "a" and the other "b", give
        // "b".compareTo("a") > 0, so "b" sorts first.
        if (getDisplayName().equals(another.getDisplayName())) {
            return another.getId().compareTo(getId());
        }
        return getDisplayName().compareTo(another.getDisplayName());
    }

    public void setBeta(boolean isBeta) {
        this.beta = isBeta;
    }

    public boolean isBeta() {
        return this.beta;
    }

    public boolean hasDeviceSource() {
        return this.source != null;
    }

    public boolean hasUid() {
        return this._id != null;
    }

    public void setSource(String sourceId) {
        this.source = sourceId;
    }

    public String getSource() {
        return source;
    }

    public List<String> getDeviceNumbers() {
        // Parses the raw JSON only while the list is null or empty and a non-empty raw string
        // exists; the parsed list then replaces the field.
        if ((deviceNumbers == null || deviceNumbers.isEmpty()) && (deviceNumbersRaw != null && !deviceNumbersRaw.isEmpty())) {
            Gson gson = new Gson();
            deviceNumbers = gson.fromJson(deviceNumbersRaw, new TypeToken<List<String>>() {
            }.getType());
        }
        return deviceNumbers;
    }

    public List<String> getDeviceEmails() {
        if ((deviceEmails == null || deviceEmails.isEmpty()) && (deviceEmailsRaw != null && !deviceEmailsRaw.isEmpty())) {
            Gson gson = new Gson();
            deviceEmails = gson.fromJson(deviceEmailsRaw, new TypeToken<List<String>>() {
            }.getType());
        }
        return deviceEmails;
    }

    public Uri getPhotoUri() {
        if (photoDeviceUri != null) {
            return Uri.parse(photoDeviceUri);
        } else {
            return null;
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isExposed() {
        return this.exposed;
    }

    /**
     * Emails come before numbers, joined by ", ": emails ["e1"] and numbers ["n1"] give "e1, n1".
     */
    public String getContactInfoFormatted() {
        List<String> contactInfo = new ArrayList<>();
        contactInfo.addAll(getDeviceEmails());
        contactInfo.addAll(getDeviceNumbers());

        return StringUtils.join(contactInfo, ", ");
    }

    /**
     * Null or empty input is ignored; the value goes into the in-memory list, not the raw JSON.
     */
    public void addDeviceEmails(String email) {
        if (!TextUtils.isEmpty(email)) {
            this.deviceEmails.add(email);
        }
    }

    public void addDeviceNumber(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            this.deviceNumbers.add(phone);
        }
    }

    public boolean isOnlineRecently() {
        if (getLastSeen() == null) {
            return false;
        }
        // Online recently means lastSeen was less than 5min ago.
        DateTime lastSeenTime = TimeUtils.getTime(getLastSeen());
        // minus takes milliseconds, so 5 * 60 * 1000 is 300000 ms before now, and lastSeen must be
        // strictly later than that.
        return lastSeenTime.isAfter(new DateTime().minus(5 * 60 * 1000));
    }
}
