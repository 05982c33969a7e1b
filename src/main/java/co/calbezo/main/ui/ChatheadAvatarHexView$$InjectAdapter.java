package co.calbezo.main.ui;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a type that can have its members injected. It
 * performs JIT lookups of a members accessor. In Proguard'ed environments,
 * we may have stripped out the accesors but still want injection.
 */
public final class ChatheadAvatarHexView$$InjectAdapter extends Binding<ChatheadAvatarHexView> implements MembersInjector<ChatheadAvatarHexView> {
  private Binding<PersonStore> personStore;
  private Binding<Bus> bus;
  private Binding<PadStore> padStore;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;

  /**
   * Members-only binding with no provide key and no singleton. It fills fields of an existing view
   * and never constructs one.
   */
  public ChatheadAvatarHexView$$InjectAdapter() {
    super(null, "members/co.calbezo.main.ui.ChatheadAvatarHexView", false, ChatheadAvatarHexView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key must be the exact fully qualified name of the field's type, or no matching binding
    // is found.
    personStore = (Binding<PersonStore>)linker.requestBinding("co.calbezo.main.store.PersonStore", ChatheadAvatarHexView.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("co.calbezo.main.modules.Bus", ChatheadAvatarHexView.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>)linker.requestBinding("co.calbezo.main.store.PadStore", ChatheadAvatarHexView.class, getClass().getClassLoader());
    webService = (Binding<WebService>)linker.requestBinding("co.calbezo.main.transport.WebService", ChatheadAvatarHexView.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>)linker.requestBinding("co.calbezo.main.controller.SessionController", ChatheadAvatarHexView.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding requested in attach is listed here so the graph includes it when validating.
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting all of its superclasses and interfaces.
   */
  @Override
  public void injectMembers(ChatheadAvatarHexView object) {
    // Assigns fields directly, so they must stay non-private. Add any new injected field both
    // there and here.
    object.personStore = personStore.get();
    object.bus = bus.get();
    object.padStore = padStore.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();
  }

}
