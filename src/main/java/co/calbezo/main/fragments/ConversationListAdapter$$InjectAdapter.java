/*
 * Fills ConversationListAdapter's four injected fields through Dagger. The adapter's own
 * constructor requests this injection. attach looks up the UpdateStore, PadStore, Bus and
 * PersonStore bindings. getDependencies lists all four as members-injection dependencies, and
 * injectMembers copies one instance from each binding onto the adapter. attach must run before
 * injectMembers, since the binding fields start out null.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link ConversationListAdapter}'s {@code
 * @Inject}-annotated constructors, fields and methods.
 */
public final class ConversationListAdapter$$InjectAdapter extends Binding<ConversationListAdapter>
        implements MembersInjector<ConversationListAdapter> {
    private Binding<UpdateStore> updateStore;
    private Binding<PadStore> padStore;
    private Binding<Bus> bus;
    private Binding<PersonStore> personStore;

    public ConversationListAdapter$$InjectAdapter() {
        // A null provide key means this binding only injects existing instances and is never used
        // to construct an adapter.
        super(null, "members/co.calbezo.main.fragments.ConversationListAdapter", false,
            ConversationListAdapter.class);
    }

    @Override public void attach(Linker linker) {
        updateStore = (Binding<UpdateStore>) linker.requestBinding("co.calbezo.main.store.UpdateStore", ConversationListAdapter.class, getClass().getClassLoader());
        padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", ConversationListAdapter.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", ConversationListAdapter.class, getClass().getClassLoader());
        personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ConversationListAdapter.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(updateStore);
        injectMembersBindings.add(padStore);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(personStore);
    }

    /**
     * Each field gets whatever its binding's get returns, so whether instances are shared is
     * decided by those bindings, not here.
     */
    @Override public void injectMembers(ConversationListAdapter object) {
        object.updateStore = updateStore.get();
        object.padStore = padStore.get();
        object.bus = bus.get();
        object.personStore = personStore.get();
    }
}
