/*
 * Holds one note of a pad, with HTML text, edit time, update counters and a set of assignee ids.
 * It is built either from fields or from a NoteDAO. Its equals, hashCode and compareTo all treat
 * notes with the same _id as one, which lets sorted caches keep a single copy per id. Display
 * helpers turn the HTML into a cached image-free snippet, plain text or export text, and the
 * unread count comes from comparing numUpdates with lastSeenVersion.
 */
package co.calbezo.main.model;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import co.calbezo.main.fragments.NoteStatus;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import hugo.weaving.DebugLog;

import java.util.HashSet;

/**
 * Abstraction of a note within a pad; its text is HTML.
 *
 */
public class Note implements Comparable {

    private String lastEditNotification;
    private transient boolean textFetched;
    public String _id;
    public String lastEdit;
    public int numUpdates;
    public String name;
    public String noteUrl;
    public String pad;
    public String text;
    private int lastSeenVersion;
    public HashSet<String> assignees;
    public PinState pinned;


    public int getLastSeenVersion() {
        return lastSeenVersion;
    }

    public Pad padObject;

    /**
     * Snippet cache filled on the first getSnippet call made while text is present; nothing in
     * this class clears it, so later text changes leave it as it was.
     */
    Spanned wellFormed;
    public String status;

    public Note(String name, String noteUrl, String lastEdit, String pad) {
        this.name = name;
        this.noteUrl = noteUrl;
        this.lastEdit = lastEdit;
        this.pad = pad;

    }

    public Note(NoteDAO dao) {
        this._id = dao.getNid();
        this.lastEdit = dao.getLastEdit();
        this.numUpdates = dao.getNumUpdates();
        this.name = dao.getName();
        this.noteUrl = dao.getNoteUrl();
        this.pad = dao.getPad();
        this.text = dao.getText();
        this.lastSeenVersion = dao.getLastReadVersion();

        // The DAO's assignee list becomes a set, so repeated ids collapse; pinned, status and
        // padObject are not taken from the DAO.
        this.assignees = new HashSet<String>(dao.getAssignees());
    }

    public boolean isNewNote() {
        // A note counts as new when TimeUtils.isWithinSeconds accepts lastEdit for a span of two
        // getSecsInDay() periods.
        return TimeUtils.isWithinSeconds(lastEdit, TimeUtils.getSecsInDay() * 2);
    }

    public void setNewNote(boolean bool) {
    }

    public boolean isTextFetched() {
        // Decided by text being non-null, not by the textFetched field.
        return text != null;
    }

    public Spanned getSnippet() {
        Spanned snippet;
        if (text == null) {
            snippet = Html.fromHtml("");
        } else {
            if(wellFormed == null)
                wellFormed = processHtml(text);
            snippet = wellFormed;
        }


        return snippet;
    }

    private Spanned processHtml(String text) {
        Spanned formatted;
        if (text == null) {
            formatted = new SpannableString("");
        } else {
            // Line breaks become three spaces each and img tags are cut before rendering, e.g.
            // "<b>Hi</b>\n<img src='a'>" becomes "<b>Hi</b>   " and renders as a bold Hi.
            String noImages = text.trim().replace("\n", "   ").replace("\r", "   ").replaceAll("<img.+?>", "");
            Spanned snippet = Html.fromHtml(noImages);
            formatted = snippet;
        }
        return formatted;
    }

    @DebugLog
    public Attachment getAttachment() {
        return UIHelper.getImageAttachmentUrl(this.text);
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Note note = (Note) o;

        if (_id != null ? !_id.equals(note._id) : note._id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return _id != null ? _id.hashCode() : 0;
    }

    public String getPad() {
        return pad;
    }

    /**
     * Newest lastEdit sorts first, notes of the same time by _id; the same _id compares 0 whatever
     * the times.
     */
    @Override
    public int compareTo(Object another) {
        // A null or non-Note argument makes this note compare greater.
        if (another != null && another instanceof Note) {
            Note note = (Note) another;
            if (note._id.equals(this._id)) {
                return 0;
            }
            int byTime = TimeUtils.getTime(note.lastEdit).compareTo(TimeUtils.getTime(this.lastEdit));
            return byTime != 0 ? byTime : note._id.compareTo(this._id);
        } else {
            return 1;
        }
    }

    public int getNumUnread() {
        // Not clamped: 7 updates with version 5 seen gives 2, and a seen version above numUpdates
        // gives a negative count.
        return numUpdates - lastSeenVersion;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public void setLastSeenVersion(int newTime) {
        lastSeenVersion = newTime;

    }

    public String getPlainText() {
        String str = text;
        // Null or empty text gives an empty string; otherwise the HTML is rendered and its tags
        // dropped.
        return TextUtils.isEmpty(str)? "" : Html.fromHtml(str).toString();
    }

    public HashSet<String> getAssignees() {
        // Created lazily so a note whose assignees start null still gives a usable set;
        // addAssignee and removeAssignee change this same set in place.
        if(assignees == null)
            assignees = new HashSet<>();
        return assignees;
    }

    public void removeAssignee(String personId) {
        HashSet<String> l = getAssignees();
        if(l.contains(personId))
            l.remove(personId);
        assignees = l;
    }

    public void addAssignee(String personId) {
        HashSet<String> l = getAssignees();
        if(!l.contains(personId))
            l.add(personId);
        assignees = l;
    }

    public String getExportText() {
        // The plain text followed by a fixed attribution on its own line.
        return getPlainText() + "\n via Calbezo.net";
    }

    public void setName(String name) {
        this.name = name;
    }

    public NoteStatus getStatus() {
        return NoteStatus.getStatus(status);
    }
}
