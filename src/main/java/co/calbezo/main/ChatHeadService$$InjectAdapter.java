/*
 * Dagger binding that builds ChatHeadService and fills its injected fields. attach asks the linker
 * for the MessageStore and Bus bindings, and getDependencies reports both as members-injection
 * dependencies. injectMembers copies the values they provide into the service's fields, and get
 * builds a new service and runs injectMembers on it. attach must run before get or injectMembers,
 * because both binding fields stay null until then.
 */
package co.calbezo.main;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChatHeadService$$InjectAdapter extends Binding<co.calbezo.main.ChatHeadService> implements Provider<co.calbezo.main.ChatHeadService>, MembersInjector<co.calbezo.main.ChatHeadService> {
  private Binding<co.calbezo.main.store.MessageStore> messageStore;
  private Binding<co.calbezo.main.modules.Bus> bus;

  public ChatHeadService$$InjectAdapter() {
    // Passes a provide key, a "members/" key, false for the singleton flag so each get builds a
    // new instance, and the class that requires the binding.
    super("co.calbezo.main.ChatHeadService", "members/co.calbezo.main.ChatHeadService", false, co.calbezo.main.ChatHeadService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    messageStore = (Binding<co.calbezo.main.store.MessageStore>) linker.requestBinding("co.calbezo.main.store.MessageStore", co.calbezo.main.ChatHeadService.class, getClass().getClassLoader());
    bus = (Binding<co.calbezo.main.modules.Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", co.calbezo.main.ChatHeadService.class, getClass().getClassLoader());
  }

  /**
   * Both bindings are listed only as members-injection dependencies, because the service is built
   * with its no-argument constructor and gets them through its fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(messageStore);
    injectMembersBindings.add(bus);
  }

  @Override
  public co.calbezo.main.ChatHeadService get() {
    co.calbezo.main.ChatHeadService result = new co.calbezo.main.ChatHeadService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(co.calbezo.main.ChatHeadService object) {
    // The field values come from the linked bindings' get calls, so whether instances are shared
    // depends on how those bindings are scoped.
    object.messageStore = messageStore.get();
    object.bus = bus.get();
  }

}
