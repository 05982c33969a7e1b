/*
 * Carries one push update: its type, sender uid, date, text or message, target pad and note,
 * action URL and avatar URLs. There are no setters, so private fields such as type and text get
 * values only through deserialization or reflection.
 */
package co.calbezo.main.model;

import java.io.Serializable;
import java.util.List;

public class GcmUpdate implements Serializable {

	public String _id;
	private String type;
	
	UpdateMessage message;
	
	public String padId;
	public String from; //uid
	public String date;
	public String actionUrl;
	public String noteId;
	public List<String> avatarUrls;
	
	private String text;
	boolean viewed ;

	public String getType() {
		return type;
	}
	
	public String getFromUid() {
		return from;
	}
	
	public String getText() {
		return text;
	}
	
	public String getActionUrl() {
		return actionUrl;
	}

	public String getNoteId() {
		return noteId;
	}
	
	public String getPadId() {
		return padId;
	}
	
	public boolean isViewed() {
		return viewed;
	}
	public UpdateMessage getMessage() {
		return message;
	}
	
}
