package co.calbezo.main.controller;

import co.calbezo.main.model.Pad;

import com.google.gson.Gson;

import java.util.Set;

/**
 * Represents a Pad object in the DB.
 * This includes the pad's notes as well.
 */
public class PadDAO {

    /**
     * Cupboard row key, separate from pid. It is null on a new object, so put inserts a row.
     */
    private Long _id;

    /** The pid of the pad. This should be unique. */
    public String pid;
    /** The pad type. */
    public String type;
    /** The name of the pad */
    public String name;
    public String description;
    public String lastEdit;

    public String participantsJson;
    public String notesJson;
    public String color;


    public PadDAO () {
        // Intentionally Left Blank
    }

    /**
     * Build a new PadDAO object from a Pad.
     *
     * @param pad
     *  the Pad used to get the data for the PadDAO (pid, type, name, description, lastEdit, participants, notes, color)
     */
    public PadDAO(Pad pad){
        Gson g = new Gson();
        this.pid = pad.get_Id();
        this.type = pad.getType();
        this.name = pad.getName();
        this.description = pad.getDescription();
        this.lastEdit = pad.getLastEdit();

        // Participants and notes are kept as JSON text, serialised as Set.
        this.participantsJson =  g.toJson(pad.getParticipants(), Set.class);
        this.notesJson = g.toJson(pad.getNotes(), Set.class);

        // Only the primary start colour is stored. getColors().primary must be non-null.
        color = pad.getColors().primary.start;

    }

}
