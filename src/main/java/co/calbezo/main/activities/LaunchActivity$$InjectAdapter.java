/*
 * Dagger binding that builds a LaunchActivity and fills its nine injected fields. attach asks the
 * Linker for one binding per field, keyed by the type's full class name. getDependencies reports
 * those bindings so the graph can check and link them. get and injectMembers then copy each
 * binding's value into the matching field. attach must run before get or injectMembers, because
 * until then every Binding field is null and the first field assignment would throw.
 */
package co.calbezo.main.activities;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as a Provider, which creates a new activity instance, and as a MembersInjector,
 * which fills an instance the platform already created.
 */
public final class LaunchActivity$$InjectAdapter extends Binding<LaunchActivity> implements Provider<LaunchActivity>, MembersInjector<LaunchActivity> {
    private Binding<AnalyticsManager> analytics;
    private Binding<Bus> bus;
    private Binding<SessionController> sessionController;
    private Binding<UpdateStore> updateStore;
    private Binding<PersonStore> personStore;
    private Binding<NoteStore> noteStore;
    private Binding<WebService> webService;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<PadStore> padStore;

    public LaunchActivity$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key, false for not a singleton,
        // and the class. The provide key is not null, so the graph can hand out LaunchActivity
        // through get(), unlike the list adapter's binding, which passes null.
        super("co.calbezo.main.activities.LaunchActivity", "members/co.calbezo.main.activities.LaunchActivity", false, LaunchActivity.class);
    }

    @Override public void attach(Linker linker) {
        // The class loader of this adapter is passed so the Linker can load the binding for the
        // named key.
        analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", LaunchActivity.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", LaunchActivity.class, getClass().getClassLoader());
        sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", LaunchActivity.class, getClass().getClassLoader());
        updateStore = (Binding<UpdateStore>) linker.requestBinding("co.calbezo.main.store.UpdateStore", LaunchActivity.class, getClass().getClassLoader());
        personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", LaunchActivity.class, getClass().getClassLoader());
        noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", LaunchActivity.class, getClass().getClassLoader());
        webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", LaunchActivity.class, getClass().getClassLoader());
        // This uses the same AnalyticsManager key as the analytics field, so both fields resolve
        // against one key.
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", LaunchActivity.class, getClass().getClassLoader());
        padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", LaunchActivity.class, getClass().getClassLoader());
    }

    /**
     * All nine bindings go into injectMembersBindings and none into getBindings. The only
     * constructor used is the no-argument one, so field injection is the only dependency.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(sessionController);
        injectMembersBindings.add(updateStore);
        injectMembersBindings.add(personStore);
        injectMembersBindings.add(noteStore);
        injectMembersBindings.add(webService);
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(padStore);
    }

    @Override public LaunchActivity get() {
        // The activity is built with its no-argument constructor before its fields are set, so
        // nothing injected is usable during construction.
        LaunchActivity result = new LaunchActivity();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(LaunchActivity object) {
        // Each get() call is made at injection time. Whether it returns a shared or a new object
        // depends on how that key is bound elsewhere.
        object.analytics = analytics.get();
        object.bus = bus.get();
        object.sessionController = sessionController.get();
        object.updateStore = updateStore.get();
        object.personStore = personStore.get();
        object.noteStore = noteStore.get();
        object.webService = webService.get();
        object.analyticsManager = analyticsManager.get();
        object.padStore = padStore.get();
    }
}
