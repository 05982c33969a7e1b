/*
 * Creates and field-injects ContactLookupFragment through Dagger. attach looks up a PersonStore
 * binding and the BaseFragment members binding from the linker, and getDependencies reports both
 * as members-injection dependencies. get constructs a fragment with its no-argument constructor
 * and passes it to injectMembers. attach must run before get or injectMembers, because both
 * binding fields are null until it does.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link ContactLookupFragment}'s {@code
 * @Inject}-annotated constructors, fields and methods.
 */
public final class ContactLookupFragment$$InjectAdapter extends Binding<ContactLookupFragment>
        implements Provider<ContactLookupFragment>, MembersInjector<ContactLookupFragment> {
    private Binding<PersonStore> contactStore;
    private Binding<BaseFragment> supertype;

    public ContactLookupFragment$$InjectAdapter() {
        // The first key serves provision requests and the second serves members injection; false
        // marks the binding as not a singleton.
        super("co.calbezo.main.fragments.ContactLookupFragment", "members/co.calbezo.main.fragments.ContactLookupFragment", false,
            ContactLookupFragment.class);
    }

    @Override public void attach(Linker linker) {
        contactStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ContactLookupFragment.class, getClass().getClassLoader());
        // Requests only the superclass's members binding, so BaseFragment's own injected fields
        // can be filled on the same instance.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment", ContactLookupFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(contactStore);
        injectMembersBindings.add(supertype);
    }

    @Override public ContactLookupFragment get() {
        ContactLookupFragment result = new ContactLookupFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(ContactLookupFragment object) {
        // The subclass field is set first, then the instance is handed to the BaseFragment binding
        // so inherited injected fields are filled as well.
        object.contactStore = contactStore.get();
        supertype.injectMembers(object);
    }
}
