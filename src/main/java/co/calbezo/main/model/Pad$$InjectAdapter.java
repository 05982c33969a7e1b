/*
 * Dagger members injector for Pad. attach looks up bindings for the three stores through the
 * linker, getDependencies reports them for graph validation, and injectMembers copies each
 * binding's instance into Pad's fields. attach must run before injectMembers, because the binding
 * fields stay null until then.
 */
package co.calbezo.main.model;

import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link co.calbezo.main.model.Pad} for Dagger.
 */
public final class Pad$$InjectAdapter extends Binding<co.calbezo.main.model.Pad> implements MembersInjector<co.calbezo.main.model.Pad> {

    private Binding<PersonStore> personStore;
    private Binding<MessageStore> messageStore;
    private Binding<NoteStore> noteStore;

    /**
     * Creates a new {@code Pad$$InjectAdapter} instance.
     */
    public Pad$$InjectAdapter() {
        // A null provide key together with a "members/" key means this binding only fills the
        // fields of an existing Pad and never constructs one; NOT_SINGLETON keeps it unscoped.
        super(null, "members/co.calbezo.main.model.Pad", NOT_SINGLETON, co.calbezo.main.model.Pad.class);
    }

    @Override
    public void attach(Linker linker) {
        personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", co.calbezo.main.model.Pad.class, getClass().getClassLoader());
        messageStore = (Binding<MessageStore>) linker.requestBinding("co.calbezo.main.store.MessageStore", co.calbezo.main.model.Pad.class, getClass().getClassLoader());
        noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", co.calbezo.main.model.Pad.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The stores are listed as members-injection dependencies because they are assigned to
        // fields rather than passed to a constructor.
        injectMembersBindings.add(personStore);
        injectMembersBindings.add(messageStore);
        injectMembersBindings.add(noteStore);
    }

    @Override
    public void injectMembers(co.calbezo.main.model.Pad object) {
        object.personStore = personStore.get();
        object.messageStore = messageStore.get();
        object.noteStore = noteStore.get();
    }
}
