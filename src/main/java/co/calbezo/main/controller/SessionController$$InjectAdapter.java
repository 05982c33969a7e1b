package co.calbezo.main.controller;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding represents a method 'get()' used to 'inject' dependencies
 * into your object. ObjectGraphs typically do this by constructing a new
 * instance of your class but your object may be pooled or a singleton.
 * The implementation of this method will not typically be called unless
 * there is a dependency on your object.
 * 
 * You should not explicitly construct your object.
 */
public final class SessionController$$InjectAdapter
    extends Binding<SessionController>
    implements Provider<SessionController>, MembersInjector<SessionController> {
    /**
     * Bus is the constructor argument. The other four are fields filled after construction.
     */
    private Binding<Bus> parameter_bus;
    private Binding<PersonStore> field_contactStore;
    private Binding<WebService> field_webService;
    private Binding<EnvUtil> field_env;
    private Binding<AnalyticsManager> field_analytics;

  public SessionController$$InjectAdapter() {
    super("co.calbezo.main.controller.SessionController", "members/co.calbezo.main.controller.SessionController", true, SessionController.class);
  }

 /**
  * This method is used for the initial 'link' between bindings. All
  * dependencies must be requested from the {@link Linker} here.  These
  * will be returned to the {@code getDependencies} method later.
  * 
  * At injection-configuration time, we want to throw an exception if the
  * dependencies don't exist, or if they're mis-scoped.
  *
  * Although we could locate our dependency now and save it in a field,
  * we must not actually call {@code get} on the dependency until {@code
  * get} on this binding is called.  This is because we need to support
  * circular dependencies, where this binding's {@code get} method will be
  * called before the dependency's {@code get} method returns.
  */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified class name. Moving or renaming any of these types
    // means updating its string here.
    parameter_bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", SessionController.class, getClass().getClassLoader());
    field_contactStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", SessionController.class, getClass().getClassLoader());
    field_webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", SessionController.class, getClass().getClassLoader());
    field_env = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", SessionController.class, getClass().getClassLoader());
    field_analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", SessionController.class, getClass().getClassLoader());
  }

 /**
  * This method is invoked after {@code attach}. All of this binding's
  * dependencies have been linked, and can now be safely added to the
  * provided dependencies set.
  */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only bus is needed by get(). The field bindings are needed only by injectMembers.
    getBindings.add(parameter_bus);
    injectMembersBindings.add(field_contactStore);
    injectMembersBindings.add(field_webService);
    injectMembersBindings.add(field_env);
    injectMembersBindings.add(field_analytics);
  }

 /**
  * This method is invoked to retrieve the object for this binding.
  *
  * This method is called multiple times for non-singleton objects.
  * Each returned object should be a fully injected instance.
  */
  @Override 
  public SessionController get() {
    // The constructor subscribes to the bus and may start GCM registration before injectMembers
    // runs. Any event delivered in that window finds the injected fields null.
    SessionController result = new SessionController(parameter_bus.get());
    injectMembers(result);
    return result;
  }

 /**
  * This method injects the member dependencies into {@code object}.
  */
  @Override 
  public void injectMembers(SessionController object) {
    object.contactStore = field_contactStore.get();
    object.webService = field_webService.get();
    object.env = field_env.get();
    object.analytics = field_analytics.get();
  }

}
