/*
 * Gives the dependency injector a way to create InviteFragment and to fill its injected fields.
 * attach resolves the four service bindings, plus the members binding of BaseFragment, by their
 * key strings. getDependencies reports all five as members-injection dependencies. get builds a
 * fresh fragment with the no-argument constructor and calls injectMembers. injectMembers assigns
 * the four fields directly and then lets the BaseFragment binding inject the inherited fields.
 * attach must run before get or injectMembers, since the binding fields stay null until then.
 */
package co.calbezo.main.activities;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.BaseFragment;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InviteFragment$$InjectAdapter extends Binding<InviteFragment>
        implements Provider<InviteFragment>, MembersInjector<InviteFragment> {
    private Binding<PersonStore> personStore;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<WebService> webService;
    private Binding<SessionController> sessionController;

    private Binding<BaseFragment> supertype;

    public InviteFragment$$InjectAdapter() {
        // The first key names the provided type and the second its members-injection key. false
        // marks the binding as not a singleton, and InviteFragment.class is recorded as the class
        // requiring it.
        super("co.calbezo.main.activities.InviteFragment", "members/co.calbezo.main.activities.InviteFragment", false,
                InviteFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", InviteFragment.class,
                getClass().getClassLoader());
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", InviteFragment.class,
                getClass().getClassLoader());
        webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", InviteFragment.class,
                getClass().getClassLoader());
        sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", InviteFragment.class,
                getClass().getClassLoader());
        // The supertype is requested by its members key, so only the field injection of
        // BaseFragment is linked and no constructor is needed.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment",
                InviteFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // None of these bindings is needed to construct the object, since the constructor takes no
        // arguments, so every dependency goes into the members set.
        injectMembersBindings.add(personStore);
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(webService);
        injectMembersBindings.add(sessionController);
        injectMembersBindings.add(supertype);
    }

    @Override
    public InviteFragment get() {
        InviteFragment result = new InviteFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(InviteFragment object) {
        // Direct assignment requires the injected fields of InviteFragment to be visible from this
        // package rather than private.
        object.personStore = personStore.get();
        object.analyticsManager = analyticsManager.get();
        object.webService= webService.get();
        object.sessionController=sessionController.get();
        // Runs after the subclass fields are set, so that the fields declared in BaseFragment are
        // filled as well.
        supertype.injectMembers(object);
    }
}
