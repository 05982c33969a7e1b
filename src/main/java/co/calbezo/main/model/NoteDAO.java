/*
 * Flat, storable copy of a Note: built from one, and turned back into a Note by Note's DAO
 * constructor. Assignees are kept as a JSON string, encoded with Gson here and decoded on each
 * getAssignees call. The Long _id is separate from the note's string id, which lives in nid.
 */
package co.calbezo.main.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NoteDAO {

    private Long _id;
    String noteUrl;
    String nid;
    int numUpdates;
    String name;
    String lastEdit;
    String pad;
    String text;
    String assigneesRaw;
    /**
     * Starts at 0; Note reads it back into lastSeenVersion through getLastReadVersion, which also
     * maps null to 0.
     */
    private Integer lastReadVersion = 0;


    public String getNoteUrl() {
        return noteUrl;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(String lastEdit) {
        this.lastEdit = lastEdit;
    }

    public String getPad() {
        return pad;
    }

    public void setPad(String pad) {
        this.pad = pad;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }




    public NoteDAO() {
    }

    public NoteDAO(Note n) {
        new NoteDAO();
        this.nid = n._id;

        this.lastReadVersion = n.getLastSeenVersion();

        this.numUpdates = n.numUpdates;
        this.name = n.name;
        this.noteUrl = n.noteUrl;
        this.lastEdit = n.lastEdit;
        this.pad = n.pad;
        this.text = n.text;

        // A null assignee set is written as Gson's "null" text, which getAssignees turns back into
        // an empty list.
        assigneesRaw = new Gson().toJson(n.assignees);
    }



    public Integer getLastReadVersion() {
        return lastReadVersion == null ? 0 : lastReadVersion;
    }

    /**
     * Writes lastReadVersion, the value that getLastReadVersion returns and Note uses as its last
     * seen version.
     */
    public void setLastReadTime(int time) {
        this.lastReadVersion = time;
    }
    
    public List<String> getAssignees() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        // Decoding runs on every call and builds a new list each time, so changing the result does
        // not change assigneesRaw; null raw text gives an empty list.
        List<String> ass = gson.fromJson(assigneesRaw, type);
        if(ass == null) {
            ass = new ArrayList<>();
        }
        return ass;
    }
}
