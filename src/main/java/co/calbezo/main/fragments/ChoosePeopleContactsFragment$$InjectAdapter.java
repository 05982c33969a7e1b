/*
 * Links ChoosePeopleContactsFragment to the dependency graph so it can be built or filled in.
 * attach() asks the linker for one binding per injected field plus one for the parent class's
 * members. getDependencies() reports those bindings so the graph can check them first. get() and
 * injectMembers() then read values from the bindings, so attach() must run before either is used.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChoosePeopleContactsFragment$$InjectAdapter extends Binding<ChoosePeopleContactsFragment>
        implements Provider<ChoosePeopleContactsFragment>, MembersInjector<ChoosePeopleContactsFragment> {
    private Binding<PadStore> padStore;
    private Binding<PersonStore> contactStore;
    private Binding<SessionController> sessionController;
    private Binding<PersonStore> personStore;
    private Binding<ToolbarActionFragment> supertype;

    public ChoosePeopleContactsFragment$$InjectAdapter() {
        // The first key lets the fragment be provided as a whole and the "members/" key lets an
        // existing instance be filled in. The false marks this binding as not a singleton.
        super("co.calbezo.main.fragments.ChoosePeopleContactsFragment", "members/co.calbezo.main.fragments.ChoosePeopleContactsFragment", false, ChoosePeopleContactsFragment.class);
    }

    @Override
    public void attach(Linker linker) {

        padStore = (Binding<PadStore>) linker.requestBinding(
                "co.calbezo.main.store.PadStore", ChoosePeopleContactsFragment.class, getClass().getClassLoader());
        contactStore = (Binding<PersonStore>) linker.requestBinding(
                "co.calbezo.main.store.PersonStore", ChoosePeopleContactsFragment.class, getClass().getClassLoader());
        sessionController = (Binding<SessionController>) linker.requestBinding(
                "co.calbezo.main.controller.SessionController", ChoosePeopleContactsFragment.class, getClass().getClassLoader());
        // This uses the same key as contactStore, so both fields are filled from one PersonStore
        // binding.
        personStore = (Binding<PersonStore>) linker.requestBinding(
                "co.calbezo.main.store.PersonStore", ChoosePeopleContactsFragment.class, getClass().getClassLoader());
        // The parent is requested under its "members/" key, so only its field injection runs and
        // it is never constructed.
        supertype = (Binding<ToolbarActionFragment>) linker.requestBinding(
                "members/co.calbezo.main.fragments.ToolbarActionFragment", ChoosePeopleContactsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Each binding goes in the members set because all of them feed field injection; none
        // feeds a constructor.
        injectMembersBindings.add(padStore);
        injectMembersBindings.add(contactStore);
        injectMembersBindings.add(sessionController);
        injectMembersBindings.add(personStore);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ChoosePeopleContactsFragment get() {
        // The fragment is built with its no-argument constructor, and its fields are filled only
        // after that.
        ChoosePeopleContactsFragment result = new ChoosePeopleContactsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChoosePeopleContactsFragment object) {
        object.padStore = padStore.get();
        object.contactStore = contactStore.get();
        object.sessionController = sessionController.get();
        object.personStore = personStore.get();
        // This class's fields are set first, then the parent's fields are filled in through its
        // members binding.
        supertype.injectMembers(object);
    }
}
