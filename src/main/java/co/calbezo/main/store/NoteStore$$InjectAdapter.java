package co.calbezo.main.store;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for NoteStore. Bus is passed to the constructor, while sessionController,
 * webService and analytics are set as fields afterwards.
 */
public final class NoteStore$$InjectAdapter extends Binding<NoteStore> implements Provider<NoteStore>, MembersInjector<NoteStore> {
    private Binding<AnalyticsManager> analyticsBinding;
    private Binding<SessionController> sessionControllerBinding;
    private Binding<WebService> webServiceBinding;
    private Binding<Bus> busBinding;

    public NoteStore$$InjectAdapter() {
        // The third argument marks the binding as a singleton, matching @Singleton on NoteStore.
        super("co.calbezo.main.store.NoteStore", "members/co.calbezo.main.store.NoteStore", true, NoteStore.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override public void attach(Linker linker) {
        busBinding = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", NoteStore.class, getClass().getClassLoader());
        sessionControllerBinding = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", NoteStore.class, getClass().getClassLoader());
        webServiceBinding = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", NoteStore.class, getClass().getClassLoader());
        analyticsBinding = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", NoteStore.class, getClass().getClassLoader());
    }

    /**
     * Used internally get dependencies according to the
     * dependency graph mapping resolved at run time.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Bus is the only constructor dependency. The other three are member injections.
        getBindings.add(busBinding);
        injectMembersBindings.add(sessionControllerBinding);
        injectMembersBindings.add(webServiceBinding);
        injectMembersBindings.add(analyticsBinding);
    }

    /**
     * Return a new instance that uses constructor injection to create
     * an instance of the target class. This method should not perform
     * member-injection on any non-arg constructed instances it returns
     * because calls to {@link #injectMembers} will be issued instead.
     */
    @Override public NoteStore get() {
        // The constructor registers with the bus first, so the injected fields stay null until
        // injectMembers runs on the next line.
        NoteStore result = new NoteStore(busBinding.get());
        injectMembers(result);
        return result;
    }

    /**
     * Inject members on {@code object}. This method is invoked by
     * {@link #get}, and at other times by the injector when only
     * member injection is required.
     */
    @Override public void injectMembers(NoteStore object) {
        object.sessionController = sessionControllerBinding.get();
        object.webService = webServiceBinding.get();
        object.analytics = analyticsBinding.get();
    }
}
