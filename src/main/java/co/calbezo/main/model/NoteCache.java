/*
 * Keeps notes in memory in three sorted indexes: all notes, notes per pad id, and notes per
 * assignee id, each ordered by Note.compareTo with the newest lastEdit first. insert replaces any
 * stored note with the same _id across all three, and the lookups hand out copies of those sets.
 * The session controller supplies the current person whose assigned notes are listed.
 */
package co.calbezo.main.model;

import co.calbezo.main.App;
import co.calbezo.main.controller.SessionController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.inject.Inject;

public class NoteCache {


    private ConcurrentSkipListSet<Note> cache;
    private HashMap<String, ConcurrentSkipListSet<Note>> cacheGroupedByPad;
    private HashMap<String, ConcurrentSkipListSet<Note>> assignedNotes;

    @Inject SessionController sessionController;

    public NoteCache(SessionController sessionController) {
        this.cacheGroupedByPad = new HashMap<>();
        this.cache = new ConcurrentSkipListSet<>();
        this.sessionController = sessionController;
        assignedNotes = new HashMap<>();
        ((App) App.getContext()).inject(this);
    }

    public ArrayList<Note> getNotes() {
        if(cache == null)
            cache = new ConcurrentSkipListSet<Note>();
        // Returns a copy in newest-first order, so later changes to the cache do not affect it.
        return new ArrayList<Note>(cache);
    }

    public void insert(List<Note> Notes) {
        for(Note m : Notes) {
            insert(m);
        }
    }

    public void insert(Note m) {
        Collection<String> tmpAssignees;
        Iterator<String> tmp;
        // Remove before add, because add keeps an element that compares equal instead of replacing
        // it. The stored copy is found by id, since a newer lastEdit sorts it elsewhere.
        Note stored = getNote(m._id);
        // On a first insert old is m itself, so the removals below find nothing and only the adds
        // take effect.
        Note old = stored != null ? stored : m;
        cache.remove(old);
        cache.add(m);
        ConcurrentSkipListSet<Note> oldSet = cacheGroupedByPad.get(old.pad);
        if(oldSet != null)
            oldSet.remove(old);
        // Unindexing uses the stored note's pad and assignees, so a note moved from pad p1 to p2,
        // or from assignee u1 to u2, leaves p1's and u1's sets and joins p2's and u2's.
        tmpAssignees = old.getAssignees();
        for(String oldAssignee : tmpAssignees) {
            ConcurrentSkipListSet<Note> oldNotes = assignedNotes.get(oldAssignee);
            if(oldNotes != null)
                oldNotes.remove(old);
        }

        ConcurrentSkipListSet<Note> groupedSet = cacheGroupedByPad.get(m.pad);
        if(groupedSet == null)
            groupedSet = new ConcurrentSkipListSet<>();
        groupedSet.remove(old);
        groupedSet.add(m);
        cacheGroupedByPad.put(m.pad, groupedSet);

        tmpAssignees = m.getAssignees();
        tmp = tmpAssignees.iterator();
        while(tmp.hasNext()) {
            String assignTo = tmp.next();
            ConcurrentSkipListSet<Note> notes = assignedNotes.get(assignTo);
            if(notes == null)
                notes = new ConcurrentSkipListSet<>();
            notes.remove(old);
            notes.add(m);
            assignedNotes.put(assignTo, notes);
        }
    }

    public List getNotesByPad(String padId) {
        ConcurrentSkipListSet<Note> notes = cacheGroupedByPad.get(padId);
        if(notes == null) notes = new ConcurrentSkipListSet<>();

        return new ArrayList<Note>(notes);
    }

    public Note getNote(String id) {
        // A linear scan by id, since the sets are ordered by time rather than by id; returns null
        // when no note matches.
        Iterator<Note> l = cache.iterator();
        while(l.hasNext()) {
            Note n = l.next();
            if(n._id.equals(id))
                return n;
        }
        return null;
    }

    public List<Note> getAssignedNotes() {
        // Expects a current person. Each note is checked again against its live assignee set,
        // because changing a note's assignees without reinserting it leaves the note in its old
        // assignee index.
        ConcurrentSkipListSet<Note> l = assignedNotes.get(sessionController.getCurrentPerson()._id);
        List<Note> r = new ArrayList<>();
        if(l != null) {
            for (Note n : l) {
                if (n.getAssignees().contains(sessionController.getCurrentPerson()._id)) {
                    r.add(n);
                }
            }
        }
        return r;
    }

    public void remove(Note n) {
        cache.remove(n);
        // Expects a set to exist already for n.pad; the assignee index is not touched here.
        cacheGroupedByPad.get(n.pad).remove(n);
    }
}
