/*
 * Supplies PadStore instances to the Dagger object graph. attach looks up a binding for each
 * dependency by its type key, and getDependencies reports them. get builds a PadStore with the Bus
 * and then calls injectMembers to fill the six fields. attach must run before get or
 * injectMembers, because every binding field is null until then.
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
 * A binding representing a two step injection
 *
 * First injecting the constructor arguments during initial instantiation and then
 * injecting any fields and methods on the object.
 */
public final class PadStore$$InjectAdapter extends Binding<PadStore> implements Provider<PadStore>, MembersInjector<PadStore> {
  private Binding<AnalyticsManager> field_analyticsManager;
  private Binding<MessageStore> field_messageStore;
  private Binding<NoteStore> field_noteStore;
  private Binding<PersonStore> field_personStore;
  private Binding<SessionController> field_sessionController;
  private Binding<WebService> field_webService;
  private Binding<Bus> parameter_bus;

  public PadStore$$InjectAdapter() {
    // Registers both the provide key and the members key for PadStore; the true flag marks the
    // binding as a singleton, matching the class's @Singleton.
    super("co.calbezo.main.store.PadStore", "members/co.calbezo.main.store.PadStore", true, PadStore.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names its dependency by fully qualified type key, records PadStore as the
    // requester, and loads the type with this adapter's class loader.
    parameter_bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", PadStore.class, getClass().getClassLoader());
    field_sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", PadStore.class, getClass().getClassLoader());
    field_webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", PadStore.class, getClass().getClassLoader());
    field_messageStore = (Binding<MessageStore>) linker.requestBinding("co.calbezo.main.store.MessageStore", PadStore.class, getClass().getClassLoader());
    field_noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", PadStore.class, getClass().getClassLoader());
    field_analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", PadStore.class, getClass().getClassLoader());
    field_personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", PadStore.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the Bus is needed to construct the object; the other six bindings matter only for
    // member injection.
    getBindings.add(parameter_bus);
    injectMembersBindings.add(field_sessionController);
    injectMembersBindings.add(field_webService);
    injectMembersBindings.add(field_messageStore);
    injectMembersBindings.add(field_noteStore);
    injectMembersBindings.add(field_analyticsManager);
    injectMembersBindings.add(field_personStore);
  }

  @Override
  public PadStore get() {
    // Construction with the resolved Bus comes first and field injection second, so a caller of
    // get receives a PadStore with all six fields assigned.
    PadStore result = new PadStore(parameter_bus.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PadStore object) {
    // These assignments depend on the fields being package-private, with this adapter in
    // PadStore's package.
    object.sessionController = field_sessionController.get();
    object.webService = field_webService.get();
    object.messageStore = field_messageStore.get();
    object.noteStore = field_noteStore.get();
    object.analyticsManager = field_analyticsManager.get();
    object.personStore = field_personStore.get();
  }
}
