/*
 * Fills the injected fields of an UpdateRecyclerAdapter that already exists. attach resolves
 * bindings for the note, pad and person stores, the session controller, the bus and the web
 * service. getDependencies reports all six as members-injection dependencies, and injectMembers
 * copies the current value of each into the object. There is no get, so the graph can't create the
 * adapter; the adapter's own constructor asks the App to inject it. attach must run before
 * injectMembers.
 */
package co.calbezo.main.fragments.main;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UpdateRecyclerAdapter$$InjectAdapter extends Binding<UpdateRecyclerAdapter> implements MembersInjector<UpdateRecyclerAdapter> {
  private Binding<NoteStore> noteStore;
  private Binding<PadStore> padStore;
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;
  private Binding<Bus> bus;
  private Binding<WebService> webService;

  public UpdateRecyclerAdapter$$InjectAdapter() {
    // A null provide key means only the members/ key is bound, so this adapter can be requested
    // for injection but never provided.
    super(null, "members/co.calbezo.main.fragments.main.UpdateRecyclerAdapter", false, UpdateRecyclerAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", UpdateRecyclerAdapter.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", UpdateRecyclerAdapter.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", UpdateRecyclerAdapter.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", UpdateRecyclerAdapter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", UpdateRecyclerAdapter.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", UpdateRecyclerAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(webService);
  }

  @Override
  public void injectMembers(UpdateRecyclerAdapter object) {
    // Each value is read once at injection time, so a binding that later yields a different
    // instance doesn't change an adapter that was already injected.
    object.noteStore = noteStore.get();
    object.padStore = padStore.get();
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
    object.bus = bus.get();
    object.webService = webService.get();
  }
}
