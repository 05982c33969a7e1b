/*
 * Dagger binding for PadHomeActivity. attach links bindings for SessionController, WebService and
 * PadStore, plus the members binding of SubActivity. injectMembers fills the activity's own three
 * fields, then hands the object to the SubActivity binding for the fields declared there. get
 * builds a new activity with its no-argument constructor and injects it. attach has to run first,
 * or every binding is null.
 */
package co.calbezo.main.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PadHomeActivity$$InjectAdapter extends Binding<co.calbezo.main.activities.PadHomeActivity> implements Provider<co.calbezo.main.activities.PadHomeActivity>, MembersInjector<co.calbezo.main.activities.PadHomeActivity> {
  private Binding<co.calbezo.main.controller.SessionController> sessionController;
  private Binding<co.calbezo.main.transport.WebService> webService;
  private Binding<co.calbezo.main.store.PadStore> padStore;
  private Binding<co.calbezo.main.activities.SubActivity> supertype;

  public PadHomeActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call creates a new
    // activity.
    super("co.calbezo.main.activities.PadHomeActivity", "members/co.calbezo.main.activities.PadHomeActivity", false, co.calbezo.main.activities.PadHomeActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sessionController = (Binding<co.calbezo.main.controller.SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", co.calbezo.main.activities.PadHomeActivity.class, getClass().getClassLoader());
    webService = (Binding<co.calbezo.main.transport.WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", co.calbezo.main.activities.PadHomeActivity.class, getClass().getClassLoader());
    padStore = (Binding<co.calbezo.main.store.PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", co.calbezo.main.activities.PadHomeActivity.class, getClass().getClassLoader());
    // The "members/" key links the binding that injects SubActivity's own fields, and this
    // activity's injection delegates the inherited fields to it.
    supertype = (Binding<co.calbezo.main.activities.SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", co.calbezo.main.activities.PadHomeActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(padStore);
    // The supertype binding is reported too, so the linker resolves SubActivity's dependencies
    // together with this class's.
    injectMembersBindings.add(supertype);
  }

  @Override
  public co.calbezo.main.activities.PadHomeActivity get() {
    co.calbezo.main.activities.PadHomeActivity result = new co.calbezo.main.activities.PadHomeActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(co.calbezo.main.activities.PadHomeActivity object) {
    object.sessionController = sessionController.get();
    object.webService = webService.get();
    object.padStore = padStore.get();
    // Runs after the three fields of this class are filled, so SubActivity's injected fields are
    // set as well.
    supertype.injectMembers(object);
  }

}
