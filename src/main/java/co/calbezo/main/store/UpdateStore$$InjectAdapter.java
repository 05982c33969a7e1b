/*
 * Lets Dagger build UpdateStore in two steps. get calls the constructor with the resolved Bus, and
 * injectMembers then fills the @Inject fields webService, padStore and sessionController. attach
 * resolves all four bindings through the Linker, and getDependencies splits them into a
 * construction dependency and member-injection dependencies.
 */
package co.calbezo.main.store;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateStore$$InjectAdapter extends Binding<UpdateStore>
    implements Provider<UpdateStore>, MembersInjector<UpdateStore> {
  private Binding<PadStore> field_padStore;
  private Binding<SessionController> field_sessionController;
  private Binding<WebService> field_webService;
  private Binding<Bus> parameter_bus;

  public UpdateStore$$InjectAdapter() {
    super("co.calbezo.main.store.UpdateStore", "members/co.calbezo.main.store.UpdateStore", true,
        UpdateStore.class);
  }

  /**
   * Must run before get or injectMembers; until then every binding field is null.
   */
  @Override public void attach(Linker linker) {
    parameter_bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", UpdateStore.class,
        getClass().getClassLoader());
    field_webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", UpdateStore.class,
        getClass().getClassLoader());
    field_padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", UpdateStore.class,
        getClass().getClassLoader());
    field_sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", UpdateStore.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Only the bus is needed to call the constructor; the other three are needed only for field
    // injection.
    getBindings.add(parameter_bus);
    injectMembersBindings.add(field_webService);
    injectMembersBindings.add(field_padStore);
    injectMembersBindings.add(field_sessionController);
  }

  @Override public UpdateStore get() {
    // The @Inject fields are still null while the UpdateStore constructor runs, so the constructor
    // can rely only on the bus. They are set on the next line.
    UpdateStore result = new UpdateStore(parameter_bus.get());
    injectMembers(result);
    return result;
  }

  /**
   * Can also fill the fields of an UpdateStore created elsewhere. Each field gets whatever its
   * binding returns at the time of the call.
   */
  @Override public void injectMembers(UpdateStore object) {
    object.webService = field_webService.get();
    object.padStore = field_padStore.get();
    object.sessionController = field_sessionController.get();
  }
}
