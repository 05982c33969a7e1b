/*
 * Supplies AllContactsTabFragment to Dagger's object graph. attach looks up bindings for the three
 * injected fields and for the NavigationTabFragment members, and getDependencies reports them. get
 * and injectMembers then fill a fragment from those bindings. attach must run before get or
 * injectMembers, because both read the bindings it sets.
 */
package co.calbezo.main.fragments.tab;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AllContactsTabFragment$$InjectAdapter extends Binding<AllContactsTabFragment> implements Provider<AllContactsTabFragment>, MembersInjector<AllContactsTabFragment> {
    private Binding<SessionController> sessionController;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<PersonStore> personStore;
    private Binding<NavigationTabFragment> supertype;

    public AllContactsTabFragment$$InjectAdapter() {
        // The provide key is the plain class name and the members key carries the "members/"
        // prefix. false marks the binding as not a singleton, so each get builds a new fragment.
        super("co.calbezo.main.fragments.tab.AllContactsTabFragment", "members/co.calbezo.main.fragments.tab.AllContactsTabFragment", false, AllContactsTabFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", AllContactsTabFragment.class, getClass().getClassLoader());
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", AllContactsTabFragment.class, getClass().getClassLoader());
        personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", AllContactsTabFragment.class, getClass().getClassLoader());
        // Asks for the superclass's members binding rather than a provided instance, so
        // NavigationTabFragment's own injected fields are filled as well.
        supertype = (Binding<NavigationTabFragment>) linker.requestBinding("members/co.calbezo.main.fragments.tab.NavigationTabFragment", AllContactsTabFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go into the members set, since get only uses them through injectMembers.
        injectMembersBindings.add(sessionController);
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(personStore);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AllContactsTabFragment get() {
        AllContactsTabFragment result = new AllContactsTabFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AllContactsTabFragment object) {
        object.sessionController = sessionController.get();
        object.analyticsManager = analyticsManager.get();
        object.personStore = personStore.get();
        // Superclass members are injected after this class's three fields, in one pass per
        // fragment.
        supertype.injectMembers(object);
    }

}
