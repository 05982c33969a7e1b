/*
 * A notification item, built either from a stored UpdateDAO row or from a GcmUpdate push. It holds
 * the sender, the target note and pad ids, the message html and a raw type string. The type string
 * maps to UpdateType on demand, and getType(SessionController) can turn a new message into a
 * mention by finding the current person's name in the text. Identity goes by _id alone.
 */
package co.calbezo.main.model;

import android.text.SpannableString;

import co.calbezo.main.Ping;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.controller.UpdateDAO;
import co.calbezo.main.enums.UpdateType;
import co.calbezo.main.ui.UIHelper;

import com.google.gson.Gson;

import java.io.Serializable;

public class Update extends Ping implements Serializable {
    private String date;
    private String text;
    private String actionUrl;
    private Person from;
    private String noteId;
    private String padId;
    private UpdateMessage message;
    private String type;
    private boolean viewed;
    private String _id;

    public enum State {
        LOADED, READ, UNREAD
    }

    public Update(UpdateDAO updateDAO) {
        Gson gson = new Gson();

        this.date = updateDAO.getDate();
        this.text = updateDAO.getText();
        this.actionUrl = updateDAO.getActionUrl();
        // Wraps the DAO's sender record in a full Person.
        this.from = new Person(updateDAO.getFromPerson());
        this.noteId = updateDAO.getNoteId();
        this.padId = updateDAO.getPadId();
        this.message = new UpdateMessage(updateDAO.getMessageHtml());
        this.type = updateDAO.getType();
        this.viewed = updateDAO.isViewed();
        this._id = updateDAO.getUpdateId();
    }

    public Update(GcmUpdate new_id) {
        this.date = new_id.date;
        this.text = new_id.getText();
        this.actionUrl = new_id.getActionUrl();
        // Only the sender's uid is known here, so from is a stub Person whose isFullyPopulated is
        // false.
        this.from = new Person(new_id.getFromUid());
        this.noteId = new_id.getNoteId();
        this.padId = new_id.getPadId();
        this.type = new_id.getType();
        this.viewed = new_id.isViewed();
        this.message = new_id.getMessage();
        this._id = new_id._id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Update() {
    }

    /**
     * Chat updates are new pad messages, new messages and mentions.
     */
    public boolean isChat() {
        return type.equals(UpdateType.NEW_PAD_MESSAGE.getVal()) || type.equals(UpdateType.NEW_MESSAGE.getVal()) || type.equals(UpdateType.MENTION.getVal());
    }

    /**
     * Looks for an image attachment in the message html; returns null when there is no message.
     */
    public Attachment getImage() {
        return message != null ? UIHelper.getImageAttachmentUrl(message.html) : null;
    }

    public Person getFrom() {
        return from;
    }

    public void setFrom(Person from) {
        this.from = from;
    }

    @Override
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPadId() {
        return padId;
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public String getTypeRaw() {
        return this.type;
    }

    public String getTextRaw() {
        return this.text;
    }

    public boolean isViewed() {
        return this.viewed;
    }

    /**
     * Keyed by the update's timestamp from getDateMs, not by _id.
     */
    public String getSnappyId() {
        return "update:" + String.valueOf(getDateMs());
    }

    @Override
    public String getId() {
        return _id;
    }

    /**
     * Maps the raw type string through UpdateType.getType; getTypeRaw returns the string itself.
     */
    public UpdateType getType() {
        return UpdateType.getType(type);
    }

    /**
     * Null when no message was set, as after the no-arg constructor.
     */
    public String getMessageHtml() {
        return message == null ? null : message.html;
    }

    public SpannableString getParsedText() {
        return UIHelper.parse(text, null, -1);
    }

    /**
     * Returns the raw type unchanged unless it is NEW_MESSAGE and the text contains the current
     * person's short or full name, in which case it returns MENTION's value; a null controller
     * skips the check. Example: NEW_MESSAGE with text "thanks Ann" and short name "Ann" gives
     * MENTION.
     */
    public String getType(SessionController sessionController) {
        if (sessionController == null) {
            return type;

        } else if (!UpdateType.getType(this.type).equals(UpdateType.NEW_MESSAGE)) {
            return type;

        } else if (text.contains(sessionController.getCurrentPerson().getShortName()) || text.contains(sessionController.getCurrentPerson().getFullName())) {
            return UpdateType.MENTION.getVal();

        } else {
            return type;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Update that = (Update) o;

        // An update with a null _id equals only itself, and hashCode gives it 0.
        if (_id == null || !_id.equals(that._id)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return _id != null ? _id.hashCode() : 0;
    }
}
