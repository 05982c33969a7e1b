/*
 * Maps the string codes of updates to constants and gives each update an icon and a short
 * HTML-formatted summary. getType turns a code into a constant, and getIcon and getSummary then
 * switch on that constant. Icons and summaries are chosen independently, so a type such as MENTION
 * has a summary but no icon.
 */
package co.calbezo.main.enums;

import android.text.Html;
import android.text.Spanned;

import co.calbezo.main.R;
import co.calbezo.main.model.Person;

import java.io.Serializable;

public enum UpdateType implements Serializable{
    NEW_PAD("new-pad"),
    NEW_NOTE("new-note"),
    NEW_PAD_MEMBER("new-pad-member"),
    NEW_PAD_MEMBER_YOU("new-pad-member-you"),
    NEW_PAD_MESSAGE("new-pad-message"),
    SYSTEM_WIDE("system-wide"),
    NOTE_DELETED("note-deleted"),
    NEW_MESSAGE("new-message"),
    NOTE_EDIT("note-edit"),
    UNKNOWN("unknown"),
    NEW_USER("new-user"),
    MEMBER_REMOVED("member_removed"),
    MENTION ("mention");

    /**
     * Wire code that getType matches exactly and case-sensitively.
     */
    private String val;
    UpdateType(String val) {
        this.val = val;
    }

    public String getVal() {
        return this.val;
    }

    /**
     * Scans all constants in order; an unmatched or null code falls back to UNKNOWN, so "new-note"
     * gives NEW_NOTE while "New-Note" gives UNKNOWN.
     */
    public static UpdateType getType(String type) {
        for (UpdateType i : UpdateType.values()) {
            if (i.getVal().equals(type)) {
                return i;
            }
        }

        return UpdateType.UNKNOWN;
    }

    /**
     * UNKNOWN, SYSTEM_WIDE, NOTE_DELETED, MEMBER_REMOVED and MENTION reach the default and throw
     * IconNotFoundException, so callers must catch it to fall back; a null type throws
     * NullPointerException at the switch.
     */
    public static int getIcon(UpdateType type) throws IconNotFoundException {

        int iconId = R.drawable.icon_update_new_message;

        switch (type) {

            case NEW_PAD:
                iconId = R.drawable.icon_update_new_pad;
                break;
            case NEW_NOTE:
                iconId = R.drawable.icon_update_new_note;
                break;
            case NEW_PAD_MEMBER:
                iconId = R.drawable.icon_update_new_member;
                break;
            case NEW_PAD_MESSAGE:
                iconId = R.drawable.icon_update_new_message;
                break;
            case NEW_MESSAGE:
                iconId = R.drawable.icon_update_new_message;
                break;
            case NOTE_EDIT:
                iconId = R.drawable.icon_update_edited_note;
                break;
            case NEW_PAD_MEMBER_YOU:
                iconId = R.drawable.icon_update_new_member;
                break;
            case NEW_USER:
                iconId = R.drawable.icon_update_new_member;
                break;
            default:
                throw new IconNotFoundException();
        }

        return iconId;

    }

    /**
     * Builds an HTML string with the sender's short name in bold and renders it with
     * Html.fromHtml; for example, NEW_NOTE from a person with short name X yields "<b>X</b>
     * created a new note".
     */
    public static Spanned getSummary(UpdateType type, Person from) {

        // A missing sender is replaced by a blank Person so that the name getters can still be
        // called; the text they return then depends on Person's defaults.
        if (from == null) {
            from = new Person();
        }
        String summary = "";

        switch (type) {

            case NEW_PAD:
                summary = "<b>"+from.getShortName()+"</b>"+" created a new conversation";
                break;
            case NEW_NOTE:
                summary = "<b>"+from.getShortName()+"</b>"+" created a new note";
                break;
            case NEW_PAD_MEMBER:
                summary = "<b>"+from.getShortName()+"</b>"+" joined a new conversation";
                break;
            case NEW_PAD_MESSAGE:
                summary = "<b>"+from.getShortName()+"</b>"+" sent a new message";
                break;
            case NEW_MESSAGE:
                summary = "<b>"+from.getShortName()+"</b>"+" sent a new message";
                break;
            // NOTE_EDIT adds no text, so it yields an empty Spanned.
            case NOTE_EDIT:
                break;
            case NEW_USER:
                // These two cases use a fixed "You" and ignore the sender.
                summary = "<b>"+"You"+"</b>"+" created a Calbezo account";
                break;
            case NEW_PAD_MEMBER_YOU:
                summary = "<b>"+"You"+"</b>"+" joined a new conversation";
                break;
            case UNKNOWN:
                summary = "";

                break;
            // Uses the display name instead of the short name, and applies no bold markup.
            case MENTION:
                summary = from.getDisplayName()+" mentioned you";
                break;

            // Types with no case here, such as SYSTEM_WIDE, NOTE_DELETED and MEMBER_REMOVED, keep
            // the empty summary.
            default:

        }

        Spanned ret = Html.fromHtml(summary);


        return ret;

    }

}
