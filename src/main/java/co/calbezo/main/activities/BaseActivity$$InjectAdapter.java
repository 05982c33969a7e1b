/*
 * Fills the ten injected fields of BaseActivity for the Dagger object graph. The linker first
 * calls attach to look up one binding per field, keyed by the field type's class name.
 * getDependencies then reports those bindings so the graph can link them. Only after that can
 * injectMembers copy each binding's value into an existing activity. The adapter never constructs
 * activities; it only injects ones that already exist, such as an activity passing itself to the
 * application's inject call in onCreate.
 */
package co.calbezo.main.activities;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * One binding per injected field of BaseActivity; each stays null until attach runs, so injecting
 * before attach fails on the first get.
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {
  private Binding<AnalyticsManager> analytics;
  private Binding<Bus> bus;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;
  private Binding<EnvUtil> envUtil;
  private Binding<PadStore> padStore;
  private Binding<MessageStore> messageStore;
  private Binding<UpdateStore> updateStore;
  private Binding<NoteStore> noteStore;

  public BaseActivity$$InjectAdapter() {
    // The provide key is null because BaseActivity is abstract and can only have its members
    // injected, while subclass adapters request the "members/" key as their supertype; false marks
    // the binding as not a singleton.
    super(null, "members/co.calbezo.main.activities.BaseActivity", false, BaseActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // BaseActivity.class is passed as the requester, so a missing binding is reported against the
    // class that needed it.
    analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", BaseActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", BaseActivity.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", BaseActivity.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", BaseActivity.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", BaseActivity.class, getClass().getClassLoader());
    envUtil = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", BaseActivity.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", BaseActivity.class, getClass().getClassLoader());
    messageStore = (Binding<MessageStore>) linker.requestBinding("co.calbezo.main.store.MessageStore", BaseActivity.class, getClass().getClassLoader());
    updateStore = (Binding<UpdateStore>) linker.requestBinding("co.calbezo.main.store.UpdateStore", BaseActivity.class, getClass().getClassLoader());
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", BaseActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten go into the members-injection set and none into getBindings, since they fill fields
    // rather than constructor arguments.
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(envUtil);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(messageStore);
    injectMembersBindings.add(updateStore);
    injectMembersBindings.add(noteStore);
  }

  @Override
  public void injectMembers(BaseActivity object) {
    // Assigns the package-private fields directly, which works because this class shares
    // BaseActivity's package; whether get returns a shared or fresh instance depends on how each
    // binding is provided.
    object.analytics = analytics.get();
    object.bus = bus.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
    object.envUtil = envUtil.get();
    object.padStore = padStore.get();
    object.messageStore = messageStore.get();
    object.updateStore = updateStore.get();
    object.noteStore = noteStore.get();
  }
}
