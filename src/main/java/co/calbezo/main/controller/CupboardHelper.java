package co.calbezo.main.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import co.calbezo.main.App;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.MessageDAO;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.NoteDAO;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.PersonDAO;
import co.calbezo.main.model.Update;
import co.calbezo.main.utils.TimeUtils;

import com.crashlytics.android.Crashlytics;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import org.joda.time.DateTime;

/**
 * Static helpers over the Cupboard-mapped tables in App.getDb(). The instance methods only create
 * and upgrade the "calbezo.db" file.
 */
public class CupboardHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade run on devices with an older file. Files already at 22 or above
     * only get upgradeTables, so their rows are kept.
     */
    private static final int DATABASE_VERSION = 22;
    private static final String DATABASE_NAME = "calbezo.db";
    public static final int MESSAGE_DB_GET_LIMIT = 100;



    // The maximum number of updates loaded by getUpdates().
    public static int MAX_UPDATES = 50;

    static {
        // Runs once at class load, before any method here can touch the database. createTables and
        // dropAllTables act on exactly these five classes.
        cupboard ().register (UpdateDAO.class);
        cupboard ().register (MessageDAO.class);
        cupboard ().register (NoteDAO.class);
        cupboard ().register (PadDAO.class);
        cupboard ().register (PersonDAO.class);
    }


    public CupboardHelper (Context context) {
        super (context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Empties every table, as signing out leaves nothing of the last user.
     */
    public static void clearAll () {
        cupboard ().withDatabase (App.getDb ()).dropAllTables ();
        cupboard ().withDatabase (App.getDb ()).createTables ();
    }



    /**
     * Get the list of pads.
     *
     * @return the list of pads from the DB.
     */
    public static List<Pad> getPads () {
        List<Pad> pads = new ArrayList<Pad> ();

        List<PadDAO> daos = cupboard ().withDatabase(App.getDb()).query (PadDAO.class).list ();

        for (PadDAO dao : daos) {
            pads.add (new Pad (dao));
        }

        return pads;
    }


    /**
     * Get a list of all the people in the DB
     *
     * @return the list of people from the DB.
     */
    @DebugLog
    public static List<Person> getPeople () {
        List<Person> people = new ArrayList<Person> ();


        List<PersonDAO> daos = cupboard ().withDatabase(App.getDb()).query (PersonDAO.class).list();
        for (PersonDAO dao : daos) {
            people.add (new Person (dao));
        }

        return people;
    }


    /**
     * Clears the DB by dropping and recreating all tables.
     */
    public static void delete () {
        // Drops before creating, so every table comes back empty with the current columns. All
        // pads, messages, notes, people and updates are lost.
        cupboard ().withDatabase(App.getDb()).dropAllTables ();
        cupboard ().withDatabase(App.getDb()).createTables ();
    }


    /**
     * Called when a new SQLite DB is made.
     *
     * @param db the DB to create tables on.
     */
    @Override
    public void onCreate (SQLiteDatabase db) {
        // A failure is reported to Crashlytics and not rethrown, so SQLiteOpenHelper still treats
        // the file as created.
        try {
            cupboard ().withDatabase (db).createTables ();
        } catch (Exception e) {
            Crashlytics.logException (e);
        }
    }


    /**
     * Performs upgrade on the SQLite DB.
     *
     * @param db         the DB to upgrade.
     * @param oldVersion old version of the DB.
     * @param newVersion new version of the DB.
     */
    @Override
    public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
        // upgradeTables runs first. For files below version 22 the drop and recreate then discards
        // every row, so an upgrade from 21 leaves all tables empty.
        cupboard ().withDatabase (db).upgradeTables ();

        // Databases older than version 22 are dropped and recreated.
        if (oldVersion < 22) {
            cupboard ().withDatabase (db).dropAllTables ();
            cupboard ().withDatabase (db).createTables ();
        }
    }

    /**
     * Add messages to the database.
     *
     * @param padId     The ID of the pad the messages belong to.
     * @param messageRecords The list of Message objects.
     */
    public static void addMessages (String padId, List<Message> messageRecords) {
        // messageRecords must not be null, because its size is read before the loop.
        Log.d ("cupboard", "Inserting messages into DB:" + padId + ": " + messageRecords.size ());
        for (Message msg : messageRecords) {
            // Looks up by mid so that a message received again replaces its stored row instead of
            // adding a second one.
            MessageDAO dao = cupboard ().withDatabase(App.getDb()).query (MessageDAO.class).withSelection ("mid = ?", msg.getMessageId ()).get ();
            MessageDAO newme = new MessageDAO (msg);

            if (dao != null) {
                newme.setViewed (dao.isViewed ());// We want to preserve whether or not we saw the message.
                cupboard ().withDatabase(App.getDb()).delete (dao);
            }

            // Each message is written on its own, so a failing put does not stop the rest of the
            // list.
            try {
                cupboard ().withDatabase(App.getDb()).put (newme);
            } catch(Exception e){

            }
        }
    }

    /**
     * Add updates (in DAO form) to the DB.
     * Updates without an ID, or already in the DB, are skipped.
     *
     * @param updates the updates to add.
     */
    public static void addUpdates (List<Update> updates) {
        for (Update update : updates) {
            if (update != null) {
                if(update.getId () != null) {
                    // Existing rows win: an update whose upid is already stored is not rewritten,
                    // so its viewed flag stays as stored.
                    UpdateDAO dao = cupboard ().withDatabase(App.getDb()).query (UpdateDAO.class).withSelection ("upid = ?", update.getId ()).get ();
                    if (dao == null) {
                        UpdateDAO updateDAO = new UpdateDAO (update);
                        cupboard ().withDatabase(App.getDb()).put (updateDAO);
                    }
                }
            }

        }
    }

    /**
     * Get the updates in the DB that have not been viewed by the user.
     *
     * @return the unseen updates, newest first.
     */
    public static List<Update> getUnseenUpdates () {
        List<Update> updates = new ArrayList<Update> ();

        List<UpdateDAO> updateDAOs = cupboard ().withDatabase(App.getDb()).query (UpdateDAO.class).withSelection ("viewed = ?", "0").orderBy ("date DESC").list ();

        for (UpdateDAO dao : updateDAOs) {
            updates.add (new Update (dao));
        }

        return updates;
    }

    /**
     * Get the latest updates across all pads, up to MAX_UPDATES.
     *
     * @return the updates, newest first, or an empty list on error.
     */
    @DebugLog
    public static List<Update> getUpdates () {
        List<Update> updates = new ArrayList<Update> ();
        try {
            // Ordering comes before the limit, so this returns the MAX_UPDATES newest rows. For
            // example, with 80 stored it returns the newest 50.
            List<UpdateDAO> updateDAOs = cupboard ().withDatabase(App.getDb()).query (UpdateDAO.class).limit (MAX_UPDATES).orderBy ("date DESC").list ();

            for (UpdateDAO dao : updateDAOs) {
                updates.add (new Update (dao));
            }

        }catch(Exception e){
            Crashlytics.logException(e);
            // Replaces any partly filled list, so on an error the caller always gets an empty
            // list.
            updates = new ArrayList<Update>();
        }

        return updates;
    }


    /**
     * Get all updates that belong to a specific pad.
     *
     * @param limit
     *  the maximum number of results to check. If there are more results, ignore them.
     * @param padID
     *  the padID to look for.
     * @return
     *  the list of updates (as a list of Update objects).
     */
    public static List<Update> getUpdates (int limit, String padID) {
        List<Update> updates = new ArrayList<Update> ();

        // The limit counts only the updates of padID, newest first.
        List<UpdateDAO> updateDAOs = cupboard ().withDatabase(App.getDb()).query (UpdateDAO.class).limit (limit).orderBy ("date DESC").withSelection ("padId = ?", padID).list ();

        for (UpdateDAO dao : updateDAOs) {
            updates.add (new Update (dao));
        }

        return updates;
    }

    /**
     * Add a single update (given as an Update object) to the data base.
     *
     * @param update an Update object to add.
     */
    public static void addUpdate (Update update) {
        // Goes through addUpdates, so a null update, one without an ID, or an already stored upid
        // is skipped.
        List<Update> l = new ArrayList<Update> ();
        l.add (update);
        addUpdates (l);
    }




    /**
     * Get a list of messages from the database.
     *
     * @param padId   the pad these messages should belong to.
     * @param queryLimit the maximum number of results to return.
     * @return the list of messages.
     */
    @DebugLog
    public static List<Message> getMessages (String padId, int queryLimit) {
        List<Message> messages = new ArrayList<Message> ();

        // Newest first, so the first queryLimit rows are the most recent. Callers needing
        // oldest-first order must reverse the list.
        List<MessageDAO> messageDAOs = cupboard ().withDatabase(App.getDb()).query (MessageDAO.class).withSelection ("pad = ?", padId).orderBy ("date DESC").limit (queryLimit).list ();

        for (MessageDAO messageDAO : messageDAOs) {
            messages.add (new Message (messageDAO));
        }

        return messages;
    }

    /**
     * Mark all messages that belong to a pad as read.
     *
     * @param padId the ID of the pad to mark.
     */
    public static void markChatSeen (String padId) {
        ContentValues cv = new ContentValues (1);
        cv.put ("viewed", true);

        // One statement sets viewed on every message of the pad. An unknown padId changes nothing.
        cupboard ().withDatabase (App.getDb ())
                .update (MessageDAO.class, cv, "pad = ?", padId);

    }

    /**
     * Mark a single update as read.
     *
     * @param upid the ID of the update to mark.
     */
    public static void markUpdateSeen (String upid) {
        ContentValues cv = new ContentValues (1);
        cv.put ("viewed", true);


        // An unknown upid matches no row and changes nothing.
        cupboard ().withDatabase (App.getDb ()).update (UpdateDAO.class, cv, "upid = ?", upid);
    }

    /**
     * Get the date of the latest message for this pad ID.
     *
     * @param padId the pad ID to check.
     * @return the date of the latest message for this pad ID.
     */
    public static String getLatestMessageTime (String padId) {

        MessageDAO messageDAO = cupboard ().withDatabase(App.getDb()).query (MessageDAO.class).withSelection ("pad = ?", padId).orderBy ("date DESC").limit (1).get ();

        if (messageDAO == null) {
            // If the message truly does not exist in our DB, we should just go back from the Epoch so as to get
            // all of it for this device.
            return TimeUtils.toString(new DateTime(0));

        }
        return messageDAO.getDate ();
    }

    /**
     * Mark all updates as viewed.
     */
    public static void markAllUpdatesSeen () {

        ContentValues cv = new ContentValues (1);
        cv.put ("viewed", true);


        // There is no selection, so every stored update is marked.
        cupboard ().withDatabase (App.getDb ()).update (UpdateDAO.class, cv);
    }


    /**
     * Get the full list of notes (on all pads).
     *
     * @return the full list of notes.
     */
    public static List<Note> getNotes () {
        List<Note> notes = new ArrayList<Note> ();

        List<NoteDAO> noteDAOs = cupboard ().withDatabase(App.getDb()).query (NoteDAO.class).orderBy ("lastEdit DESC").list ();

        for (NoteDAO noteDAO : noteDAOs) {
            notes.add (new Note (noteDAO));
        }

        return notes;
    }

    /**
     * Get the full list of notes that belong to a pad.
     *
     * @param padId the ID of the pad to look for.
     * @return the list of notes for that pad.
     */
    public static List<Note> getNotes (String padId) {
        List<Note> notes = new ArrayList<Note> ();

        List<NoteDAO> noteDAOs = cupboard ().withDatabase(App.getDb()).query (NoteDAO.class).withSelection ("pad = ?", padId).orderBy ("lastEdit DESC").list ();


        for (NoteDAO noteDAO : noteDAOs) {
            notes.add (new Note (noteDAO));
        }

        return notes;
    }

    /**
     * Add a number of notes in Note object form to the DB,
     * replacing any stored note with the same ID.
     *
     * @param notes the notes to add.
     */
    public static void addNotes (List<Note> notes) {
        for (Note note : notes) {
            // Delete then put instead of update. Nothing from the stored row is copied into
            // newnote, so all fields come from the Note.
            NoteDAO dao = cupboard ().withDatabase(App.getDb()).query (NoteDAO.class).withSelection ("nid = ?", note._id).get ();
            NoteDAO newnote = new NoteDAO (note);

            if (dao != null) {
                cupboard ().withDatabase(App.getDb()).delete (dao);
            }

            cupboard ().withDatabase(App.getDb()).put (newnote);
        }
    }

    /**
     * Add notes to the database, replacing any stored note with the same ID.
     *
     * @param notes the notes to add.
     */
    public static void addNotesWithText (List<Note> notes) {
        for (Note note : notes) {
            // Same lookup, delete and put as addNotes.
            NoteDAO dao = cupboard ().withDatabase(App.getDb()).query (NoteDAO.class).withSelection ("nid = ?", note._id).get ();
            NoteDAO newnote = new NoteDAO (note);

            if (dao != null) {
                cupboard ().withDatabase(App.getDb()).delete (dao);
            }

            cupboard ().withDatabase(App.getDb()).put (newnote);
        }
    }

    /**
     * Mark a single note as read.
     *
     * @param _id the ID of the note to mark.
     */
    public static void markNoteAsRead (String _id) {
        // An unknown nid returns without writing.
        NoteDAO dao = cupboard ().withDatabase(App.getDb()).query (NoteDAO.class).withSelection ("nid = ?", _id).get ();
        if (dao == null) {
            return;
        } else {
            ContentValues cv = new ContentValues (1);
            // Read state is kept as the note's update count at the moment it is read.
            cv.put ("lastReadVersion", dao.getNumUpdates ());
            cupboard ().withDatabase(App.getDb()).update (NoteDAO.class, cv, "nid = ?", _id);
        }


    }

    /**
     * Get a person from the database, given an user ID.
     *
     * @param uid the userID to look for.
     * @return a Person object containing the data on this user.
     */
    public static Person getPerson (String uid) {
        PersonDAO dao = cupboard ().withDatabase(App.getDb()).query (PersonDAO.class).withSelection ("uid = ?", uid).get ();
        if (dao == null) {
            // Never returns null. An unknown uid yields a Person built from the uid alone.
            return new Person(uid);
        }
        return new Person (dao);
    }




    /**
     * Add a number of pads to the database.
     *
     * @param pads the list of pads to add
     */
    public static void addPads (List<Pad> pads) {
        for (Pad pad : pads) {
            // Replaces by pid. A pad with a new pid adds a row.
            PadDAO dao = cupboard ().withDatabase(App.getDb()).query (PadDAO.class).withSelection ("pid = ?", pad.get_id ()).get ();
            if (dao != null) {
                cupboard ().withDatabase(App.getDb()).delete (dao);
            }
            PadDAO newpad = new PadDAO (pad);
            cupboard ().withDatabase(App.getDb()).put (newpad);
        }

    }

    /**
     * Add a number of people to the DB. Existing entries are matched by uid,
     * or by source ID when the uid is null.
     *
     * @param people the people to add.
     */
    public static void addPeople (List<Person> people) {
        for (Person person : people) {
            PersonDAO dao = null;
            try{
                // A failed lookup is only printed and treated as no match, so the new row is still
                // put.
                if(person.getUid() != null) {
                    dao = cupboard().withDatabase(App.getDb()).query(PersonDAO.class).withSelection("uid = ?", person.getUid()).get();
                }else{
                    dao = cupboard().withDatabase(App.getDb()).query(PersonDAO.class).withSelection("source = ?", person.getSource()).get();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            if (dao != null) {
                cupboard ().withDatabase(App.getDb()).delete (dao);
            }
            PersonDAO newperson = new PersonDAO (person);
            cupboard ().withDatabase(App.getDb()).put (newperson);
        }

    }







    /**
     * Remove a person entry based on source ID.
     *
     * @param sourceId the ID of the user to remove.
     */
    public static void removePersonBySourceId(String sourceId){
        // Deletes every row with this source, so duplicates are removed as well.
        List<PersonDAO> dataList = cupboard().withDatabase(App.getDb()).query(PersonDAO.class).withSelection("source = ?", sourceId).list();
        for(PersonDAO dao : dataList){
            cupboard().withDatabase(App.getDb()).delete(dao);
        }
    }


    /**
     * Drops and recreates all tables.
     */
    public static void resetDb () {
        // Same effect as delete(): all tables are emptied.
        cupboard ().withDatabase(App.getDb()).dropAllTables ();
        cupboard ().withDatabase(App.getDb()).createTables ();
    }


    /**
     * Removes a pad from the database.
     * @param pad the pad to remove
     */
    public static void removePad (Pad pad) {
        // Removes all rows with this pid, including duplicates.
        List<PadDAO> datas = cupboard ().withDatabase(App.getDb()).query (PadDAO.class).withSelection ("pid = ?", pad.get_id ()).list ();
        for (PadDAO data : datas) {
            cupboard ().withDatabase(App.getDb()).delete (data);
        }
    }


    /**
     * Delete a note from the database.
     * @param n the note to delete.
     */
    public static void removeNote (Note n) {
        List<NoteDAO> datas = cupboard ().withDatabase(App.getDb()).query (NoteDAO.class).withSelection ("nid = ?", n._id).list ();
        for (NoteDAO data : datas) {
            cupboard ().withDatabase(App.getDb()).delete (data);
        }
    }


    /**
     * When called, the listener provided is passed the date of the last update in the database.
     *
     * @param listener
     *  the listener to pass the date of the last update in the database to.
     */
    public static void getLatestUpdateTime (UpdateUpdateListener listener) {
        // The newest stored date is used as the starting point for the next fetch.
        UpdateDAO updateDAO = cupboard ().withDatabase(App.getDb()).query (UpdateDAO.class).orderBy ("date DESC").limit (1).get ();

        if (updateDAO == null) {
            //no entry in the DB, ask for last 24 hrs
            listener.onDateDetermined (TimeUtils.toString(new DateTime ().minusDays (1)));

        } else {
            //get the latest update
            listener.onDateDetermined (updateDAO.getDate());
        }
    }


    /**
     * The listener used by {@link #getLatestUpdateTime(UpdateUpdateListener)}.
     */
    public interface UpdateUpdateListener {
        void onDateDetermined (String date);
    }

}
