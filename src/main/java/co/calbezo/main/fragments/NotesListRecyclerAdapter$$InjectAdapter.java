/*
 * Fills the five @Inject fields of NotesListRecyclerAdapter from a dependency graph. The linker
 * first calls attach, which resolves one binding per field type by its class-name key.
 * getDependencies then reports those bindings for graph checks, and injectMembers copies each
 * binding's value into the adapter. attach must run before injectMembers, because the binding
 * fields stay null until it does.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NotesListRecyclerAdapter$$InjectAdapter extends Binding<NotesListRecyclerAdapter> implements MembersInjector<NotesListRecyclerAdapter> {
  private Binding<PadStore> padStore;
  private Binding<Bus> bus;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;

  public NotesListRecyclerAdapter$$InjectAdapter() {
    // Registers only under the members key, with a null provide key, so this binding fills the
    // fields of an adapter built elsewhere rather than constructing one; false marks it as not a
    // singleton.
    super(null, "members/co.calbezo.main.fragments.NotesListRecyclerAdapter", false, co.calbezo.main.fragments.NotesListRecyclerAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are the fully qualified type names; the adapter class is passed as the requester, and
    // this class's loader is used for the lookup.
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", co.calbezo.main.fragments.NotesListRecyclerAdapter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", co.calbezo.main.fragments.NotesListRecyclerAdapter.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", co.calbezo.main.fragments.NotesListRecyclerAdapter.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", co.calbezo.main.fragments.NotesListRecyclerAdapter.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", co.calbezo.main.fragments.NotesListRecyclerAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are reported as member-injection dependencies; getBindings stays untouched because
    // nothing here is injected through a constructor.
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(personStore);
  }

  /**
   * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given instance,
   * recursively injecting any dependencies needed by this instance.
   */
  @Override
  public void injectMembers(NotesListRecyclerAdapter object) {
    // Writes straight into the adapter's fields, so those fields must stay non-private and in this
    // package.
    object.padStore = padStore.get();
    object.bus = bus.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
  }

}
