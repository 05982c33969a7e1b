/*
 * Supplies PendingChooseWorkplace instances to the dependency graph and fills their five injected
 * fields. attach looks up one binding per dependency through the Linker, getDependencies reports
 * those bindings to the graph, and get builds an instance and passes it to injectMembers, which
 * copies a value from each binding into the matching field. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package co.calbezo.main.controller;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link PendingChooseWorkplace} and its {@code @Inject} annotated fields.
 */
public final class PendingChooseWorkplace$$InjectAdapter extends Binding<PendingChooseWorkplace> implements Provider<PendingChooseWorkplace>, MembersInjector<PendingChooseWorkplace> {
  private Binding<WebService> webService;
  private Binding<PadStore> padStore;
  private Binding<Bus> bus;
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;

  public PendingChooseWorkplace$$InjectAdapter() {
    // The provide key is the class name and the members key is the same name prefixed with
    // "members/". The false flag marks the binding as not a singleton, so each get builds a new
    // object.
    super("co.calbezo.main.controller.PendingChooseWorkplace", "members/co.calbezo.main.controller.PendingChooseWorkplace", false, PendingChooseWorkplace.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  public void attach(Linker linker) {
    // Each dependency is requested by its fully qualified key. PendingChooseWorkplace.class is
    // passed as the requester, and this adapter's class loader is used to resolve the type.
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", PendingChooseWorkplace.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", PendingChooseWorkplace.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", PendingChooseWorkplace.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", PendingChooseWorkplace.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", PendingChooseWorkplace.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings count as member-injection dependencies and none as constructor
    // dependencies, because the class is built with its no-argument constructor.
    injectMembersBindings.add(webService);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(personStore);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public PendingChooseWorkplace get() {
    // The no-argument constructor already injects itself through App and registers on the bus, so
    // the fields are assigned there and then assigned again by injectMembers.
    PendingChooseWorkplace result = new PendingChooseWorkplace();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(PendingChooseWorkplace object) {
    object.webService = webService.get();
    object.padStore = padStore.get();
    object.bus = bus.get();
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
  }
}
