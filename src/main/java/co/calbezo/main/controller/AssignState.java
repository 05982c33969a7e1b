/*
 * Tracks edits to one note's assignee list and pushes the difference to the server one request at
 * a time. setNoteId loads the note and copies its assignees into both the working and the original
 * sets; addAssignee and removeAssignee change only the working set. saveToServer turns the
 * difference into assign and unassign queues and calls saveNext, which sends a single request. The
 * bus success handlers dequeue the matching person and call saveNext again until both queues are
 * empty, and then onComplete runs. Fail events call onFail and leave the queues unchanged.
 */
package co.calbezo.main.controller;

import android.text.TextUtils;

import co.calbezo.main.App;
import co.calbezo.main.model.Note;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.APIAssignSuccess;
import co.calbezo.main.transport.UnassignSuccess;
import co.calbezo.main.transport.WebService;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AssignState {
    private static AssignState instance;

    @Inject
    PadStore padStore;
    @Inject
    Bus bus;
    @Inject
    NoteStore noteStore;
    @Inject
    SessionController sessionController;
    @Inject
    WebService webService;
    @Inject
    PersonStore personStore;
    @Inject
    AnalyticsManager analyticsManager;

    Note note;

    /**
     * This is a snapshot taken in setNoteId; hasChanged and saveToServer compare the working set
     * against it.
     */
    Set<String> originalAssignees = new HashSet<>();

    Set<String> assignees = new HashSet<>();
    /**
     * These queues hold ids awaiting a server call, and an id leaves only when its success event
     * arrives.
     */
    HashSet<String> unassignQueue = new HashSet<>();
    HashSet<String> assignQueue = new HashSet<>();

    public AssignState() {
        ((App) App.getContext()).inject(this);
        bus.register(this);
    }

    public static AssignState getInstance() {
        if (instance == null) {
            instance = new AssignState();
        }
        return instance;
    }

    /**
     * After reset note is null, so setNoteId must run before getNoteId, getPadId or saveToServer.
     */
    public void reset() {
        note = null;
        assignees = new HashSet<>();
        assignQueue.clear();
        unassignQueue.clear();
        originalAssignees.clear();
    }

    public void addAssignee(String personId) {
        assignees.add(personId);
    }

    public List<String> getAssignees() {
        return new ArrayList<>(assignees);
    }

    public void setNoteId(String noteId) {
        Note parentNote = noteStore.getNoteById(noteId);
        note = parentNote;
        assignQueue.clear();
        unassignQueue.clear();
        assignees = new HashSet<>(note.getAssignees());
        originalAssignees = new HashSet<>(note.getAssignees());
    }

    public String getPadId() {
        return note.pad;
    }

    public void removeAssignee(String personId) {
        assignees.remove(personId);
    }

    public String getNoteId() {
        return note._id;
    }

    public boolean hasChanged() {
        // Mutual containment means set equality. For example, {a,b} against {b,a} gives false, and
        // {a} against {a,b} gives true.
        return !(assignees.containsAll(originalAssignees) && originalAssignees.containsAll(assignees));
    }

    public void saveToServer(AssignCallback callback) {
        cb = callback;
        // For example, original {a,b} and working {b,c} queue c for assigning and a for
        // unassigning. The queues are sets, so an id left over from an earlier failed run is not
        // duplicated.
        for (String assignee: assignees) {
            if (!originalAssignees.contains(assignee)) {
                assignQueue.add(assignee);
            }
        }
        for (String assignee: originalAssignees) {
            if (!assignees.contains(assignee)) {
                unassignQueue.add(assignee);
            }
        }
        saveNext();
    }

    private void saveNext() {
        // When nothing changed, both queues are empty and onComplete runs at once.
        if (assignQueue.size() == 0 && unassignQueue.size() == 0) {
            if (cb != null) {
                cb.onComplete();
            }
            return;
        }
        else if (assignQueue.size() > 0) {
            //send the next one; it is dequeued on success
            String toAdd = assignQueue.iterator().next();
            analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.ASSIGN_USER.getId());
            webService.assign(sessionController.getSessionToken(), AssignState.getInstance().getNoteId(), toAdd);
        }
        else if (unassignQueue.size() > 0) {
            //send the next one; it is dequeued on success
            String toRemove = unassignQueue.iterator().next();
            analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.UNASSIGN_USER.getId());
            webService.unassign(sessionController.getSessionToken(), AssignState.getInstance().getNoteId(), toRemove);
        }
    }

    public AssignCallback cb;

    @Subscribe
    public void onUnassignSuccess(UnassignSuccess resp) {
        // Events for another note, or any event arriving after reset, are ignored.
        if (note != null && TextUtils.equals(resp.noteId, note._id)) {
            unassignQueue.remove(resp.personId);
            saveNext();
        }
    }

    @Subscribe
    public void onUnassignFail(UnassignFail resp) {
        if (cb != null) {
            cb.onFail();
        }
    }

    @Subscribe
    public void onAssignSuccess(APIAssignSuccess resp) {
        if (note != null && TextUtils.equals(resp.noteId, note._id)) {
            assignQueue.remove(resp.personId);
            saveNext();
        }
    }

    @Subscribe
    public void onAssignFail(AssignFail resp) {
        if (cb != null) {
            cb.onFail();
        }
    }


    public static interface AssignCallback {
        public void onComplete();
        public void onFail();
    }
}
