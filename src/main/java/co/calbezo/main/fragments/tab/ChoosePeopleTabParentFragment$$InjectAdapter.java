/*
 * Lets Dagger create and inject ChoosePeopleTabParentFragment. attach resolves bindings for the
 * SessionController, AnalyticsManager and PadStore fields plus the NavigationTabFragment members
 * binding, and getDependencies lists them. injectMembers copies an instance from each binding into
 * a fragment. get and injectMembers dereference these bindings, so they work only after attach.
 */
package co.calbezo.main.fragments.tab;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PadStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChoosePeopleTabParentFragment$$InjectAdapter extends Binding<ChoosePeopleTabParentFragment> implements Provider<ChoosePeopleTabParentFragment>, MembersInjector<ChoosePeopleTabParentFragment> {
    private Binding<SessionController> sessionController;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<PadStore> padStore;
    private Binding<NavigationTabFragment> supertype;

    public ChoosePeopleTabParentFragment$$InjectAdapter() {
        // Registered under the plain class name for provision and under the "members/" name for
        // field injection. false means not a singleton, so every get returns a fresh fragment.
        super("co.calbezo.main.fragments.tab.ChoosePeopleTabParentFragment", "members/co.calbezo.main.fragments.tab.ChoosePeopleTabParentFragment", false, ChoosePeopleTabParentFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", ChoosePeopleTabParentFragment.class, getClass().getClassLoader());
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", ChoosePeopleTabParentFragment.class, getClass().getClassLoader());
        padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", ChoosePeopleTabParentFragment.class, getClass().getClassLoader());
        // The two extra arguments request the superclass's members binding without requiring it to
        // declare injected fields, so injection continues up the class hierarchy.
        supertype = (Binding<NavigationTabFragment>) linker.requestBinding("members/co.calbezo.main.fragments.tab.NavigationTabFragment", ChoosePeopleTabParentFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four are members dependencies because get delegates to injectMembers.
        injectMembersBindings.add(sessionController);
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(padStore);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ChoosePeopleTabParentFragment get() {
        ChoosePeopleTabParentFragment result = new ChoosePeopleTabParentFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChoosePeopleTabParentFragment object) {
        object.sessionController = sessionController.get();
        object.analyticsManager = analyticsManager.get();
        object.padStore = padStore.get();
        // Superclass fields are filled last, after this class's own three fields.
        supertype.injectMembers(object);
    }

}
