/*
 * Dagger members injector for LeftMenuGroupListAdapter that fills its single MessageStore field.
 * attach resolves the binding by class name, getDependencies reports it, and injectMembers copies
 * its value into the adapter.
 */
package co.calbezo.main.activities;

import co.calbezo.main.store.MessageStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LeftMenuGroupListAdapter$$InjectAdapter extends Binding<LeftMenuGroupListAdapter> implements MembersInjector<LeftMenuGroupListAdapter> {
    private Binding<MessageStore> messageStore;

    public LeftMenuGroupListAdapter$$InjectAdapter() {
        // The null provide key means the graph cannot construct this adapter. It can only inject
        // an instance created elsewhere.
        super(null, "members/co.calbezo.main.activities.LeftMenuGroupListAdapter", false, LeftMenuGroupListAdapter.class);
    }

    @Override public void attach(Linker linker) {
        messageStore = (Binding<MessageStore>) linker.requestBinding("co.calbezo.main.store.MessageStore", LeftMenuGroupListAdapter.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(messageStore);
    }

    @Override public void injectMembers(LeftMenuGroupListAdapter object) {
        object.messageStore = messageStore.get();
    }
}
