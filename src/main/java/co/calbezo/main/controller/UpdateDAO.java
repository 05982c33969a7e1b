/*
 * Flattens an Update into plain fields for storage and hands them back through getters. The
 * constructor copies the update's raw text and type strings and turns its sender into JSON through
 * PersonDAO. getFromPerson turns that JSON back into a PersonDAO on demand. The no-argument
 * constructor leaves every field unset.
 */
package co.calbezo.main.controller;

import co.calbezo.main.model.Person;
import co.calbezo.main.model.PersonDAO;
import co.calbezo.main.model.Update;

import com.google.gson.Gson;

/**
 * Storage form of an Update; its sender is kept as the Gson JSON of a PersonDAO.
 */
public class UpdateDAO {

    private Long _id;
    private String upid;
    private String date;
    private String text;
    private String actionUrl;
    private String fromJson;
    private String noteId;
    private String padId;
    private String messageHtml;
    private String type;
    private boolean viewed;

    public UpdateDAO() {
    }

    public UpdateDAO(Update update) {
        Person from = update.getFrom();
        this.upid = update.getId();
        this.date = update.getDate();
        this.text = update.getTextRaw();
        this.actionUrl = update.getActionUrl();
        // A null sender stays null here rather than becoming JSON, which is what lets
        // getFromPerson tell the two cases apart.
        this.fromJson = from == null ? null : new Gson().toJson(new PersonDAO(from));
        this.noteId = update.getNoteId();
        this.padId = update.getPadId();
        this.messageHtml = update.getMessageHtml();
        this.type = update.getTypeRaw();
        this.viewed = update.isViewed();
    }

    public String getUpdateId() {
        return upid;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * The stored sender, or an empty one when the update had none.
     */
    public PersonDAO getFromPerson() {
        // Parses anew on each call, so every caller gets its own PersonDAO, and changes to it are
        // not written back into fromJson.
        return fromJson == null ? new PersonDAO() : new Gson().fromJson(fromJson, PersonDAO.class);
    }

    public String getNoteId() {
        return noteId;
    }

    public String getPadId() {
        return padId;
    }

    public String getMessageHtml() {
        return messageHtml;
    }

    public String getType() {
        return type;
    }

    public boolean isViewed() {
        return viewed;
    }
}
