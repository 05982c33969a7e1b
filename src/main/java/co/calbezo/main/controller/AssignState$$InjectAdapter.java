/*
 * Builds AssignState objects for Dagger and fills the seven injected fields. The call order
 * matters. attach must run first to resolve a binding for each dependency. getDependencies then
 * reports those bindings to the graph. After that, get or injectMembers can read values from them.
 */
package co.calbezo.main.controller;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AssignState$$InjectAdapter extends Binding<AssignState>  implements
    Provider<AssignState>, MembersInjector<AssignState> {
  
  /**
   * There is one binding per injected field, and each stays null until attach runs.
   */
  private Binding<PadStore> padStore;
  private Binding<Bus> bus;
  private Binding<NoteStore> noteStore;
  private Binding<SessionController> sessionController;
  private Binding<WebService> webService;
  private Binding<PersonStore> personStore;
  private Binding<AnalyticsManager> analyticsManager;

  public AssignState$$InjectAdapter() {
    // The arguments are the provide key, the members key, false so the binding is not a singleton,
    // and the class that requires it.
    super("co.calbezo.main.controller.AssignState", "members/co.calbezo.main.controller.AssignState", false, AssignState.class);
  }
  
  @Override
  public void attach(Linker linker) {
    // Each dependency is looked up by its class-name key, with AssignState named as the requirer
    // and this adapter's class loader used for loading.
    padStore = (Binding<PadStore>)linker.requestBinding("co.calbezo.main.store.PadStore", AssignState.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("co.calbezo.main.modules.Bus", AssignState.class, getClass().getClassLoader());
    noteStore = (Binding<NoteStore>)linker.requestBinding("co.calbezo.main.store.NoteStore", AssignState.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>)linker.requestBinding("co.calbezo.main.controller.SessionController", AssignState.class, getClass().getClassLoader());
    webService = (Binding<WebService>)linker.requestBinding("co.calbezo.main.transport.WebService", AssignState.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>)linker.requestBinding("co.calbezo.main.store.PersonStore", AssignState.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>)linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", AssignState.class, getClass().getClassLoader());
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(analyticsManager);
  }
  
  @Override
  public AssignState get() {
    // The object comes from the no-argument constructor, and its fields are then filled through
    // injectMembers.
    AssignState result = new AssignState();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(AssignState object) {
    // Each field is assigned the current value of its binding, overwriting anything set earlier.
    object.padStore = padStore.get();
    object.bus = bus.get();
    object.noteStore = noteStore.get();
    object.sessionController = sessionController.get();
    object.webService = webService.get();
    object.personStore = personStore.get();
    object.analyticsManager = analyticsManager.get();
  }
}
