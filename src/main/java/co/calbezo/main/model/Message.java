/*
 * Holds one chat message within a pad and converts between its storage, abbreviated network and
 * display forms. Each constructor first asks the App to inject the session controller and the
 * person and pad stores, which the sender lookup, mention check and display parsing need. Data
 * comes in from a MessageDAO, decoding the sender from JSON, or from an AbbreviatedMessage,
 * looking the sender up in the person store. init() must run before getSpannable() returns
 * anything but null. Identity, equality and hashing rest on the string _id alone.
 */
package co.calbezo.main.model;

import android.text.SpannableString;

import co.calbezo.main.App;
import co.calbezo.main.Ping;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.AbbreviatedMessage;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.google.gson.Gson;

import hugo.weaving.DebugLog;

import java.io.Serializable;

import javax.inject.Inject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Representation Of Message
 *
 */
public class Message extends Ping implements Serializable {

    /**
     * Display form built by init(); being transient, it is not carried by serialization and must
     * be rebuilt with init().
     */
    private transient SpannableString spannable;
    private static final String IMG_REGEX = "<img\\s+[^>]*?src=(\"|')([^\"']+)\\1";
    private static final String DISPLAY_IMAGE_TAG = "";
    private boolean parsed = false;
    private int id;

    protected void setHtml(String html) {
        this.html = html;
    }

    private String _id;
    private String text;
    private String pad;
    private String html;
    private Person from;
    private boolean viewed;
    /**
     * The parsed html and its note element are kept only as caches of html: transient, so Gson
     * neither writes nor reads them (it can't map jsoup's types).
     */
    private transient Document jsoupParsed;

    public String getHtml() {
        return html;
    }

    /**
     * Filled by the App injection in each constructor; transient, so neither Gson nor Java
     * serialization carries them.
     */
    @Inject transient SessionController sessionController;
    @Inject transient PersonStore personStore;
    @Inject transient PadStore padStore;
    private String date;
    private transient Element noteElement;

    public Message() {
        ((App) App.getContext()).inject(this);
    }

    public Message(MessageDAO dao) {
        ((App) App.getContext()).inject(this);

        Gson gson = new Gson();
        this._id = dao.getMessageId();
        this.text = dao.getText();
        this.date = dao.getDate();
        // The sender is stored as JSON text in the DAO and rebuilt here with Gson; MessageDAO's
        // constructor does the reverse.
        this.from = gson.fromJson(dao.getFromJson(), Person.class);
        this.html = dao.getHtml();
        this.pad = dao.getPad();
        this.viewed = dao.isViewed();
    }

    public Message(AbbreviatedMessage msg) {
        ((App) App.getContext()).inject(this);

        this._id = msg._id;
        this.text = msg.text;
        this.date = msg.date;
        // An unknown sender id leaves from null instead of failing construction; viewed is not
        // carried over from the abbreviated form and stays false.
        try {
            from = personStore.getPersonById(msg.from);
        } catch (PersonNotFound p) {
            from = null;
        }
        this.html = msg.html;
        this.pad = msg.pad;
    }

    public Person getFrom() {
        return from;
    }

    public void setFrom(Person from) {
        this.from = from;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPad() {
        return pad;
    }

    public void setPad(String pad) {
        this.pad = pad;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Attachment getImage() {
        return UIHelper.getImageAttachmentUrl(this.html);
    }

    public SpannableString getSpannable() {
        return spannable;
    }

    /**
     * The colour starts as the user's own pad colour and switches to this message's pad colour
     * when the store finds that pad. With a current person, UIHelper marks up the text for that
     * user's uid; without one, the text is wrapped with no markup.
     */
    private SpannableString parse(String text) {
        padStore.getPadById(pad);
        int color = UIHelper.getMyPadColor();
        if (padStore.getPadById(pad) != null) {
            color = padStore.getPadById(pad).getColor();
        }

        if (sessionController.getCurrentPerson() != null)
            return UIHelper.parse(text, sessionController.getCurrentPerson().getUid(), color);
        else
            return new SpannableString(text);
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return _id;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    @Override
    public int hashCode() {
        // Hashes only _id, matching equals, so two messages with the same id count as one in hash
        // sets; a null id hashes to 0.
        return _id != null ? _id.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Message other = (Message) obj;
        if (_id == null) {
            if (other._id != null)
                return false;
        } else if (!_id.equals(other._id))
            return false;
        return true;
    }

    public void init() {
        this.spannable = parse(this.html);
    }

    public String getDateMsString() {
        return String.valueOf(TimeUtils.getTime(date).getMillis());
    }

    public String getSnappyId() {
        // Keys the message by pad and send time, e.g. pad p1 with a date parsed to 1500 ms gives
        // "messagep1:1500".
        return "message" + pad + ":" + getDateMsString();
    }

    public String getMessageId() {
        return _id;
    }

    /**
     * Any appearance of the current user's uid in the raw html counts as a mention. Missing html
     * gives false, and any exception, such as there being no current person, is swallowed and also
     * gives false.
     */
    public boolean hasMentionCurrentUser() {
        boolean ret = false;
        try {
            if (this.html == null)
                ret = false;
            else
                ret = this.html.indexOf(sessionController.getCurrentPerson().getUid()) != -1;
        } catch (Exception e) {

        }
        return ret;
    }

    public void setJsoupParsed(Document jsoupParsed) {
        this.jsoupParsed = jsoupParsed;
    }

    public Document getJsoupParsed() {
        return jsoupParsed;
    }

    public void setNoteElement(Element noteElement) {
        this.noteElement = noteElement;
    }

    public Element getNoteElement() {
        return noteElement;
    }

    @DebugLog
    public void parseJsoup() {
        // Only the document is cached here; noteElement keeps whatever setNoteElement last stored.
        setJsoupParsed(Jsoup.parse(html));
    }

    /**
     * Sets the int id, which is separate from the string _id used by getId, equals and hashCode.
     */
    public void setId(int id) {
        this.id = id;
    }

}
