/*
 * Dagger binding that builds GcmIntentService instances and fills their six injected fields: bus,
 * personStore, webService, updateStore, analyticsManager and sessionController. attach looks up
 * each dependency binding by class name through the linker. It must run before get or
 * injectMembers, which read the stored bindings. getDependencies reports all six as
 * members-injection dependencies, since the service is built with its no-arg constructor.
 */
package co.calbezo.main;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding}  for {@link co.calbezo.main.GcmIntentService GcmIntentService}.
 */
public final class GcmIntentService$$InjectAdapter extends Binding<GcmIntentService> 
                                                   implements Provider<GcmIntentService>, 
                                                           MembersInjector<GcmIntentService> {
  private Binding<Bus> bus;
  private Binding<PersonStore> personStore;
  private Binding<WebService> webService;
  private Binding<UpdateStore> updateStore;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<SessionController> sessionController;
  
  public GcmIntentService$$InjectAdapter() {
    super("co.calbezo.main.GcmIntentService", "members/co.calbezo.main.GcmIntentService",
        false, GcmIntentService.class);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each lookup names its key as a fully qualified class name and passes GcmIntentService as the
    // requiring type, which the linker uses when it reports a missing binding.
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus",
        GcmIntentService.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore",
        GcmIntentService.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService",
        GcmIntentService.class, getClass().getClassLoader());
    updateStore = (Binding<UpdateStore>) linker
        .requestBinding("co.calbezo.main.store.UpdateStore", GcmIntentService.class, getClass()
            .getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker
        .requestBinding("co.calbezo.main.controller.AnalyticsManager", GcmIntentService.class,
            getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker
        .requestBinding("co.calbezo.main.controller.SessionController", GcmIntentService.class,
            getClass().getClassLoader());
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go only into injectMembersBindings; getBindings stays untouched because no
    // constructor parameters are injected.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(updateStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(sessionController);
  }
  
  @Override
  public GcmIntentService get() {
    // The service's own constructor already injects itself through the App object graph and
    // registers with the bus. The injectMembers call below then assigns the same six fields a
    // second time.
    GcmIntentService result = new GcmIntentService();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(GcmIntentService object) {
    // Fields are assigned in the same order as they were attached; each value comes from that
    // dependency binding's get().
    object.bus = bus.get();
    object.personStore = personStore.get();
    object.webService = webService.get();
    object.updateStore = updateStore.get();
    object.analyticsManager = analyticsManager.get();
    object.sessionController = sessionController.get();
  }
  
}
