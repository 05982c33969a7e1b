/*
 * Supplies AllUpdatesFragment instances to the Dagger object graph and fills their injected
 * fields. attach resolves each dependency by its key string through the Linker, and
 * getDependencies reports those bindings so the graph can be checked. get builds a fragment with
 * the no-argument constructor and hands it to injectMembers, which sets the three fields and then
 * runs the parent class's members injection. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package co.calbezo.main.fragments.main;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.store.UpdateStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link AllUpdatesFragment}'s members.
 */

public final class AllUpdatesFragment$$InjectAdapter extends Binding<AllUpdatesFragment> implements Provider<AllUpdatesFragment>, MembersInjector<AllUpdatesFragment> {
    private Binding<SessionController> sessionController;
    private Binding<UpdateStore> updateStore;
    private Binding<AnalyticsManager> analytics;
    /**
     * Members binding for the parent class, so the fields NavigationTabFragment declares are
     * filled as well.
     */
    private Binding<NavigationTabFragment> supertype;

    public AllUpdatesFragment$$InjectAdapter() {
        // The first key is the provision key served by get, the second is the members key served
        // by injectMembers, and false marks the binding as not a singleton.
        super("co.calbezo.main.fragments.main.AllUpdatesFragment", "members/co.calbezo.main.fragments.main.AllUpdatesFragment", false, AllUpdatesFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", AllUpdatesFragment.class, getClass().getClassLoader());
        updateStore = (Binding<UpdateStore>) linker.requestBinding("co.calbezo.main.store.UpdateStore", AllUpdatesFragment.class, getClass().getClassLoader());
        analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", AllUpdatesFragment.class, getClass().getClassLoader());
        // With mustHaveInjections false, the parent class may have no injectable members at all,
        // and library true keeps this binding from being reported as unused.
        supertype = (Binding<NavigationTabFragment>) linker.requestBinding("members/co.calbezo.main.fragments.tab.NavigationTabFragment", AllUpdatesFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings go in the members set and none in the get set, because get needs
        // nothing but the no-argument constructor.
        injectMembersBindings.add(sessionController);
        injectMembersBindings.add(updateStore);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AllUpdatesFragment get() {
        AllUpdatesFragment result = new AllUpdatesFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AllUpdatesFragment object) {
        object.sessionController = sessionController.get();
        object.updateStore = updateStore.get();
        object.analytics = analytics.get();

        // The parent's fields are injected after this class's own fields.
        supertype.injectMembers(object);
    }

}
