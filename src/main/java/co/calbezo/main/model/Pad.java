/*
 * A pad groups note ids and participant ids under an id, a name, a type and a single color. It is
 * built from a PadDAO, whose participants and notes arrive as JSON text. Its stores are filled in
 * afterwards by Pad$$InjectAdapter rather than through the constructor. Equality and hashing go by
 * _id alone, compareTo puts the newest lastEdit first, and getColoredDrawable renders the color as
 * a solid bitmap for SearchableImpl.
 */
package co.calbezo.main.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import co.calbezo.interfaces.SearchableImpl;
import co.calbezo.main.controller.PadDAO;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class Pad implements SearchableImpl, Serializable, Comparable {
    String _id;
    String type;
    String name;
    String description;
    public String lastEdit;
    Colors colors;
    HashSet<String> participants;
    Set<String> notes;
    /**
     * The stores are transient, so Java serialization leaves them out and a deserialized pad has
     * them null until they are injected again.
     */
    @Inject
    transient PersonStore personStore;
    @Inject
    transient MessageStore messageStore;

    @Inject
    transient NoteStore noteStore;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Maps the stored name "My Pad" to "Drafts"; every other name is returned unchanged.
     */
    public String getName() {
        if (name.equals("My Pad"))
            return "Drafts";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Creates the set on first use and strips any null entry on every call, then returns the live
     * set, so changes a caller makes edit this pad.
     */
    public HashSet<String> getParticipants() {
        if (participants == null)
            participants = new HashSet<String>();
        participants.remove(null);
        return participants;
    }

    public Set<String> getNotes() {
        return notes;
    }

    public void setNotes(Set<String> notes) {
        this.notes = notes;
    }

    public String getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(String lastEdit) {
        this.lastEdit = lastEdit;
    }

    public Colors getColors() {
        return colors;
    }

    public void setColors(Colors colors) {
        this.colors = colors;
    }

    public PersonStore getPersonStore() {
        return personStore;
    }

    public void setPersonStore(PersonStore userStore) {
        this.personStore = userStore;
    }

    public MessageStore getMessageStore() {
        return messageStore;
    }

    public void setMessageStore(MessageStore messageStore) {
        this.messageStore = messageStore;
    }

    public NoteStore getNoteStore() {
        return noteStore;
    }

    public void setNoteStore(NoteStore noteStore) {
        this.noteStore = noteStore;
    }

    /**
     * Gson parses both JSON fields into raw sets; setColor then builds the Colors object, so
     * colors is non-null once this constructor returns.
     */
    public Pad(PadDAO padDAO) {
        Gson gson = new Gson();
        this._id = padDAO.pid;
        this.type = padDAO.type;
        this.name = padDAO.name;
        this.description = padDAO.description;
        this.lastEdit = padDAO.lastEdit;
        this.participants = (HashSet<String>) gson.fromJson(padDAO.participantsJson, Set.class);
        this.notes = gson.fromJson(padDAO.notesJson, Set.class);
        setColor(padDAO.color);
    }

    /**
     * Sums the current session's unread version count over every note id; ids that the given store
     * cannot resolve add nothing. It uses the store passed in, not the injected field.
     */
    public int getNumUnreadEditCount(SessionController sessionService, NoteStore noteStore) {
        int editCount = 0;
        for (String noteId : notes) {
            if (noteStore.getNoteById(noteId) != null) {
                editCount += sessionService.getCurrentSession().getNumVersionUnread(noteStore.getNoteById(noteId));
            }
        }
        return editCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Pad pad = (Pad) o;

        // Only _id decides equality, so two pads with the same id are equal even when other fields
        // differ; isContentIdentical compares the other fields.
        if (!_id.equals(pad._id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return _id.hashCode();
    }

    public int getColor() {
        return getColors().primary.getStartColor();
    }

    @Override
    public Drawable getColoredDrawable() {
        // A 139 by 151 dp area, converted to pixels for the screen density.
        int width = UIHelper.dpToPx(139);
        int height = UIHelper.dpToPx(151);
        Bitmap gradient = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gradient);
        Paint paint = new Paint();
        // Both gradient stops take the primary start color, so the whole bitmap is filled with one
        // flat color.
        paint.setShader(new LinearGradient(0, 0, 0, height, colors.primary.getStartColor(), colors.primary.getStartColor(), Shader.TileMode.MIRROR));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);
        BitmapDrawable drawable = new BitmapDrawable(gradient);
        return drawable;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getFullName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    public String get_Id() {
        return _id;
    }

    /**
     * Orders by lastEdit with the newest first, then by _id descending when times tie; it returns
     * -1 for any non-Pad argument.
     */
    @Override
    public int compareTo(Object another) {
        if (!(another instanceof Pad)) {
            return -1;
        }

        Pad ano = (Pad) another;
        // Example: this pad edited at 10:00 and the other at 11:00 gives a positive result, so the
        // other, later-edited pad comes first.
        int byTime = TimeUtils.getTime(ano.lastEdit).compareTo(TimeUtils.getTime(lastEdit));
        return byTime != 0 ? byTime : ano._id.compareTo(_id);
    }

    public void setParticipants(HashSet<String> participants) {
        this.participants = participants;
    }

    /**
     * The key is a "pad:" prefix followed by the id.
     */
    public String getSnappyId() {
        return "pad:" + _id;
    }

    /**
     * Compares id, type, name, description and lastEdit with null-safe checks, plus participants;
     * colors and notes are not compared.
     */
    public boolean isContentIdentical(Pad pad) {
        return (_id != null ? _id.equals(pad._id) : pad._id == null) &&
                (type != null ? type.equals(pad.type) : pad.type == null) &&
                (name != null ? name.equals(pad.name) : pad.name == null) &&
                (description != null ? description.equals(pad.description) : pad.description == null) &&
                (lastEdit != null ? lastEdit.equals(pad.lastEdit) : pad.lastEdit == null) &&
                participants.equals(pad.participants);
    }

    /**
     * Builds a fresh Colors whose primary gradient starts and ends on the same color string,
     * replacing any earlier colors.
     */
    public void setColor(String color) {
        colors = new Colors();
        colors.primary = new Gradient();
        colors.primary.start = color;
        colors.primary.end = color;
    }

    /**
     * True only for the type string "large-public"; a null type counts as not public.
     */
    public boolean isPublic() {
        if (type == null) {
            return false;
        }
        return type.equals("large-public");
    }
}
