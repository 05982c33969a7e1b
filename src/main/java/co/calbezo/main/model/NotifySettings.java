/*
 * Notification toggles kept as nullable Booleans on top of the inherited master flag, where null
 * means the toggle was never set.
 */
package co.calbezo.main.model;

public class NotifySettings extends SubSettings {
    Boolean messages, mentions, notes, edits, people;

    /**
     * Unlike the other getters, this maps an unset (null) value to false.
     */
    public boolean isMessages() {
        return Boolean.TRUE.equals(messages);
    }

    /**
     * Returns null when never set, so callers that unbox it must handle that case.
     */
    public Boolean isMentions() {
        return mentions;
    }

    public Boolean isNotes() {
        return notes;
    }


    public Boolean isEdits() {
        return edits;
    }

    public Boolean isPeople() {
        return people;
    }

    public void setMessages(Boolean status) {
        messages = status;
    }

    public void setMentions(Boolean status) {
        mentions = status;
    }

    public void setNotes(Boolean status) {
        notes = status;
    }

    public void setEdits(Boolean status) {
        edits = status;
    }

    public void setPeople(Boolean status) {
        people = status;
    }
}
