/*
 * Flat, storable copy of a Message: built from one, and read back by Message's own DAO
 * constructor. The sender is kept as a JSON string so that every field is a plain value. The
 * numeric _id is set separately through set_id and is distinct from the message's string id, which
 * is held in mid.
 */
package co.calbezo.main.model;

import com.google.gson.Gson;

public class MessageDAO {

    private Long _id;
    private String mid;
    private String text;
    private String pad;
    private String date;
    private String fromJson;
    private String html;
    private boolean viewed;
    /**
     * Starts false and is not copied from a Message; only setParsed changes it.
     */
    private boolean parsed = false;

    public MessageDAO() {
    }

    public MessageDAO(Message r) {
        Gson gson = new Gson();
        this.mid = r.getMessageId();
        this.text = r.getText();
        this.pad = r.getPad();
        this.date = r.getDate();
        // Gson turns the Person into JSON text, which Message(MessageDAO) decodes back into a
        // Person.
        this.fromJson = gson.toJson(r.getFrom());
        this.html = r.getHtml();
        // viewed round-trips in both directions, whereas Message's transient display caches are
        // not copied at all.
        this.viewed = r.isViewed();
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the pad
     */
    public String getPad() {
        return pad;
    }

    /**
     * @param pad the pad to set
     */
    public void setPad(String pad) {
        this.pad = pad;
    }

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getMessageId() {
        return mid;
    }

    public void setMessageId(String id) {
        this.mid = id;
    }

    /**
     * @return the fromJson
     */
    public String getFromJson() {
        return fromJson;
    }

    /**
     * @param from the fromJson to set
     */
    public void setFromJson(String from) {
        this.fromJson = from;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean isParsed() {
        return parsed;
    }

    public void setParsed(boolean parsed) {
        this.parsed = parsed;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

}
