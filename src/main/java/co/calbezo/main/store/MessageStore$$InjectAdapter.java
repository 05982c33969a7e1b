/*
 * Dagger binding that builds and injects MessageStore. attach looks up bindings by key: Bus for
 * the constructor, and WebService, SessionController and AnalyticsManager for fields. get
 * constructs the store with the Bus and then assigns the fields through injectMembers. attach must
 * run before get or injectMembers, because until it does every binding field is null.
 */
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
 * Dagger binding for MessageStore.
 */
public final class MessageStore$$InjectAdapter extends Binding<MessageStore>
        implements Provider<MessageStore>, MembersInjector<MessageStore> {
    private Binding<Bus> parameter_bus;
    private Binding<WebService> field_webService;
    private Binding<SessionController> field_sessionController;
    private Binding<AnalyticsManager> field_analyticsManager;

    public MessageStore$$InjectAdapter() {
        // Arguments are the provide key, the members key, true for singleton, matching @Singleton
        // on MessageStore, and the class that requires it.
        super("co.calbezo.main.store.MessageStore", "members/co.calbezo.main.store.MessageStore", true, MessageStore.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified class names, so renaming or moving one of these types without
        // updating its string breaks linking.
        parameter_bus = (Binding<Bus>)linker.requestBinding("co.calbezo.main.modules.Bus", MessageStore.class, getClass().getClassLoader());
        field_webService = (Binding<WebService>)linker.requestBinding("co.calbezo.main.transport.WebService", MessageStore.class, getClass().getClassLoader());
        field_sessionController = (Binding<SessionController>)linker.requestBinding("co.calbezo.main.controller.SessionController", MessageStore.class, getClass().getClassLoader());
        field_analyticsManager = (Binding<AnalyticsManager>)linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", MessageStore.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The constructor dependency goes in the first set and the field dependencies in the
        // second, mirroring how get and injectMembers use them.
        getBindings.add(parameter_bus);
        injectMembersBindings.add(field_webService);
        injectMembersBindings.add(field_sessionController);
        injectMembersBindings.add(field_analyticsManager);
    }

    @Override
    public MessageStore get() {
        // The constructor already registers the store on the bus, so fields are assigned only
        // after registration.
        MessageStore result = new MessageStore(parameter_bus.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MessageStore object) {
        // These fields are package-private in MessageStore, which this adapter can assign only
        // because it is in the same package.
        object.webService = field_webService.get();
        object.sessionController = field_sessionController.get();
        object.analyticsManager = field_analyticsManager.get();
    }

}
