/*
 * Copies a Person into flat fields for storage and exposes each through a getter. Simple values
 * are copied as they are. The two device lists and the settings are written as Gson JSON text, the
 * photo Uri as its string form, and the getters hand those strings back undecoded. The no-argument
 * constructor leaves every field unset.
 */
package co.calbezo.main.model;

import com.google.gson.Gson;

/**
 * Storage form of a Person; device e-mails, device numbers and settings are kept as Gson JSON.
 */
public class PersonDAO {

    private Long _id;
    private String uid;
    private String avatarUrl;
    private String shortName;
    private String fullName;
    private String updateMarker;
    private String email;
    private String mixpanelToken;
    private String verified;
    private String created;
    private String lastSeen;
    private boolean active;
    private String phone;
    private String source;
    private boolean exposed;
    private String bio;
    /**
     * These three hold JSON text rather than the values; callers decode them themselves.
     */
    private String deviceEmails;
    private String deviceNumbers;
    private String settings;
    private String devicePhotoUri;

    public PersonDAO() {
    }

    public PersonDAO(Person p) {
        Gson gson = new Gson();
        this.uid = p.getUid();
        // The avatar and the two names are read straight from Person's fields rather than through
        // getters.
        this.avatarUrl = p.avatarUrl;
        this.shortName = p.shortName;
        this.fullName = p.fullName;
        this.updateMarker = p.getUpdateMarker();
        this.email = p.getEmail();
        this.mixpanelToken = p.getMixpanelToken();
        this.verified = p.getVerified();
        this.created = p.getCreated();
        this.lastSeen = p.getLastSeen();
        // active and exposed are the only primitive flags, so in the no-argument form they default
        // to false.
        this.active = p.isActive();
        this.phone = p.getPhone();
        this.source = p.getSource();
        this.exposed = p.isExposed();
        this.bio = p.getBio();
        // The device lists are serialized even when null, which Gson writes as the text "null";
        // settings and the photo Uri instead stay null when absent.
        this.deviceEmails = gson.toJson(p.getDeviceEmails());
        this.deviceNumbers = gson.toJson(p.getDeviceNumbers());
        this.settings = p.getSettings() == null ? null : gson.toJson(p.getSettings());
        this.devicePhotoUri = p.getPhotoUri() == null ? null : p.getPhotoUri().toString();
    }

    public String getUid() {
        return uid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getShortName() {
        return shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUpdateMarker() {
        return updateMarker;
    }

    public String getEmail() {
        return email;
    }

    public String getMixpanelToken() {
        return mixpanelToken;
    }

    public String getVerified() {
        return verified;
    }

    public String getCreated() {
        return created;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public boolean isActive() {
        return active;
    }

    public String getPhone() {
        return phone;
    }

    public String getSource() {
        return source;
    }

    public boolean isExposed() {
        return exposed;
    }

    public String getBio() {
        return bio;
    }

    public String getDeviceEmails() {
        return deviceEmails;
    }

    public String getDeviceNumbers() {
        return deviceNumbers;
    }

    public String getSettings() {
        return settings;
    }

    public String getDevicePhotoUri() {
        return devicePhotoUri;
    }
}
