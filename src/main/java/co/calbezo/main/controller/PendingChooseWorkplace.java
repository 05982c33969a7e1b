/*
 * Holds the user's in-progress choices in the choose-workplace flow: a selected pad id, a pending
 * list of people being added, a saved list of participants, the contact info picked per person,
 * the invite text and a suggestion-view flag. Callers usually share one object through
 * getInstance. The constructor injects services and registers with the bus, so the App context
 * must exist before first use. addPerson and removePerson edit the pending list and post
 * PersonStoreUpdated, and save copies the pending list into the saved one. addPendingPeopleToPad
 * first invites device-only contacts, then either creates a pad or adds the people to the selected
 * one.
 */
package co.calbezo.main.controller;

import co.calbezo.main.App;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.fragments.CreatePadIntent;
import co.calbezo.main.fragments.Invite;
import co.calbezo.main.fragments.InviteController;
import co.calbezo.main.fragments.SuggestionChooseView;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.InviteType;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.utils.ValidationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * This singleton represents the current state of what the user has chosen for choose workplace
 */
public class PendingChooseWorkplace {

    private  static PendingChooseWorkplace instance;
    @Inject Bus bus;
    @Inject WebService webService;
    @Inject SessionController sessionController;
    @Inject PadStore padStore;
    @Inject PersonStore personStore;

    /**
     * The people that are currently pending to be added once a next step is taken
     */
    private List<Person> pendingPeople = new ArrayList<Person>(); //todo: should this support dupes?

    /**
     * The saved people that has been through the choose workplace page successfully
     */
    private List<Person> people = new ArrayList<Person>(); //todo: should this support dupes?

    /**
     * This is used to keep track of what contact info was selected for each subContact
     */
    HashMap<Person, String> subContactMap = new HashMap<Person, String>();

    /**
     * The pad selected by the user in the session, null indicates no pad
     */
    private String padId;
    PendingNote pendingNote;
    private String noteBody;
    private String noteTitle;
    private String pendingNoteBody;
    private String pendingNoteId;

    /**
     * Starts as an empty string, so getInviteText returns null only after setInviteText(null).
     */
    private String inviteText = "";

    public SuggestionChooseView.SuggestionType getPendingType() {
        return pendingType;
    }

    public void setPendingType(SuggestionChooseView.SuggestionType pendingType) {
        this.pendingType = pendingType;
    }

    SuggestionChooseView.SuggestionType pendingType;

    /**
     * Created on the first call and returned unchanged afterwards. Objects built directly with the
     * public constructor, such as by the inject adapter's get, are separate from this one.
     */
    public static PendingChooseWorkplace getInstance() {
        if(instance == null) {
            instance = new PendingChooseWorkplace();
        }
        return instance;
    }

    /**
     * Empties only the saved participants. The pending list, pad id and contact selections are
     * kept.
     */
    public void clearPeople() {
        this.people.clear();
    }

    public PendingChooseWorkplace() {
        ((App) App.getContext()).inject(this);
        // Registration has to come after inject, because bus stays null until injection assigns
        // it.
        bus.register(this);
    }

    /**
     * Clears people, pad and contact selections, but leaves inviteText, pendingType and the
     * suggestion-view flag as they were.
     */
    public void reset() {
        pendingPeople.clear();
        people.clear();
        padId = null;
        subContactMap.clear();
    }

    /**
     * The saved list becomes a copy, so later edits to pendingPeople do not change it. Clearing
     * padId means a later addToPad creates a new pad instead of adding to one.
     */
    public void save() {
        padId = null;
        people = new ArrayList<Person>(pendingPeople);
    }

    /**
     * Returns the live list, so changes the caller makes alter this state directly.
     */
    public List<Person> getPendingPeople() {
        return pendingPeople;
    }

    public String getPadSelected() {
        return padId;
    }

    /**
     * Choosing a pad, including null, discards both lists and announces the choice with a
     * PadSelected event.
     */
    public void setPadSelected(String padId) {
        this.padId = padId;
        pendingPeople.clear();
        people.clear();
        bus.post(new PadSelected(padId));
    }

    public List<Person> getParticipants() {
        return people;
    }

    /**
     * Keys on getUid, and people with the same uid collapse into one entry.
     */
    public Set<String> getParticipantsIds() {
        HashSet<String> set = new HashSet<>();
        for(Person people:people) {
            set.add(people.getUid());
        }
        return set;
    }

    /**
     * Stores a copy of the argument and replaces pendingPeople with a new empty list. Lists
     * returned earlier by getPendingPeople no longer reflect this object.
     */
    public void setPeople(List<Person> people) {
        this.people = new ArrayList<Person>(people);
        pendingPeople = new ArrayList<Person>();
    }

    public void setPeopleIds(List<String> prefillPeople) {
        setPeople(getParticipantsPeople(prefillPeople));
    }

    /**
     * Ids the store cannot find are skipped after their stack trace is printed. The result keeps
     * input order but can be shorter, for example three ids with one unknown give two people.
     */
    public List<Person> getParticipantsPeople(List<String> prefillPeople) {
        List<Person> l = new ArrayList<>();

        for (String str:prefillPeople) {
            try {
                l.add(personStore.getPersonById(str));
            } catch (PersonNotFound personNotFound) {
                personNotFound.printStackTrace();
            }
        }

        return l;
    }

    /**
     * Duplicates are allowed. The PersonStoreUpdated event lets listeners refresh.
     */
    public void addPerson(Person personRecord) {
        pendingPeople.add(personRecord);
        bus.post(new PersonStoreUpdated());
    }

    public void removePerson(Person personRecord) {
        // List.remove drops only the first element equal to personRecord.
        pendingPeople.remove(personRecord);
        bus.post(new PersonStoreUpdated());
    }

    public void addPendingPeopleToPad() {

        HashSet<String> pending = new HashSet<>();
        for (Person person: pendingPeople) {
            pending.add(person.getId());
        }

        // Each device-only contact gets an Invite. Its address is the contact info chosen in
        // addPerson, otherwise the phone, otherwise the email. The invite is typed EMAIL when that
        // address validates as an email and TEXT otherwise; with no selection and phone present,
        // the phone is used and the type is TEXT.
        List<Invite> invitees = new ArrayList<>();
        for (Person p:pendingPeople) {
            if (p.isDeviceOnlyContact()) {
                Invite i = new Invite();
                i.fullName = p.fullName;
                i.param = getInstance().getContactInfoSelected(p);;
                if(i.param == null)
                    i.param = p.phone;
                if(i.param == null)
                    i.param = p.email;
                i.inviteText = getInstance().getInviteText();
                i.inviteType = ValidationUtil.isValidEmail(i.param) ? InviteType.EMAIL : InviteType.TEXT;
                invitees.add(i);
            }
        }

        // When there are device-only contacts, people are added to a pad only after the invite
        // succeeds. onFail does nothing, so a failed invite leaves the pad unchanged.
        if (invitees.size() > 0) {
            InviteController.getInstance().invite(invitees, new InviteController.InviteCallBack() {
                @Override
                public void onSuccess(List<String> newUids) {
                    // Combines the _id of every pending person who is not device-only with the
                    // uids the invite returned. The pending list is read when the callback runs,
                    // not when the invite was sent.
                    HashSet<String> uids = new HashSet<>();

                    for (Person p:getPendingPeople()) {
                        if (!p.isDeviceOnlyContact()) {
                            uids.add(p._id);
                        }
                    }
                    uids.addAll(newUids);
                    addToPad(uids);
                }

                @Override
                public void onFail() {

                }
            });
        } else {
            // With no device-only contacts, every pending person's _id is sent directly.
            HashSet<String> uids = new HashSet<>();

            for (Person p:pendingPeople) {
                uids.add(p._id);
            }
            addToPad(uids);
        }
    }

    /**
     * With no selected pad, a new pad is created with these participants, a null argument, an
     * empty string and CreatePadIntent.JUST_PAD. Otherwise the people join the selected pad. Both
     * paths use the current session token.
     */
    private void addToPad(HashSet<String> uids) {
        if( padId == null ) {
            webService.createPadWithParticipants(sessionController.getSessionToken(), null, "", uids, CreatePadIntent.JUST_PAD);
        } else {
            webService.addPeopleToPad(sessionController.getSessionToken(), padId, uids);
        }
    }

    /**
     * The chosen contact info is keyed by the Person, so lookup depends on Person's equals and
     * hashCode. A second call for the same person overwrites the first choice.
     */
    public void addPerson(Person personRecord, String selected) {
        addPerson(personRecord);
        subContactMap.put(personRecord, selected);
    }

    public String getContactInfoSelected(Person person) {
        return subContactMap.get(person);
    }

    /**
     * Keeps pending order and duplicates.
     */
    public List<String> getPendingPeopleIds() {
        List<String> l = new ArrayList<>();
        for(Person p:pendingPeople)
            l.add(p._id);
        return l;
    }

    boolean suggestionView = false;
    public void setSuggestionViewOn() {
        suggestionView = true;
    }

    public void setSuggestionViewOff() {
        suggestionView = false;
    }

    public boolean isSuggesitonViewOn(){ return suggestionView; }

    public void setInviteText(String text) {
        inviteText = text;
    }

    public String getInviteText() {
        return inviteText;
    }

    /**
     * Compares membership in both directions, ignoring order and counts. Pending [A, A] against
     * saved [A] counts as unchanged.
     */
    public boolean hasChanged() {
        return !(pendingPeople.containsAll(people) && people.containsAll(pendingPeople));
    }

    public PendingNote getPendingNote() {
        return pendingNote;
    }
}
