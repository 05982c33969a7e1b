/*
 * Email notification switches for messages, mentions, notes, edits and people, each set and read
 * through its own method.
 */
package co.calbezo.main.model;

public class EmailSettings extends SubSettings {

	/**
	 * Only messages starts true; the other four stay null until set, so their is methods can
	 * return null.
	 */
	Boolean messages = true;
	Boolean mentions;
	Boolean notes;
	Boolean edits;
	Boolean people;

	public void setMessages(Boolean boo) {
		messages = boo;
	}

	public void setMentions(Boolean boo) {
		this.mentions = boo;
	}

	public void setNotes(Boolean boo) {
		this.notes = boo;
	}

	public void setEdits(Boolean boo) {
		this.edits = boo;
	}

	public void setPeople(Boolean boo) {
		this.people = boo;
	}

    public Boolean isMessages() {
        return messages;
    }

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
}
