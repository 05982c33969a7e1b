/*
 * Gives Dagger a binding that builds a ChatFragment with its no-argument constructor and then
 * fills its injected fields. attach asks the linker for one binding per injected field, plus a
 * members-only binding for BaseFragment. getDependencies reports all of them as members-injection
 * dependencies. injectMembers reads each binding into its field and ends with the supertype
 * binding. attach must run before get or injectMembers, because every binding field stays null
 * until it does.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that constructs a {@code ChatFragment} and injects its members.
 */
public final class ChatFragment$$InjectAdapter extends Binding<ChatFragment> implements Provider<ChatFragment>, MembersInjector<ChatFragment> {
  /**
   * There is one binding per injected field of ChatFragment. SessionController, AnalyticsManager
   * and WebService are each requested twice because the fragment declares two fields of each type,
   * and each field gets its own get() call.
   */
  private Binding<WebService> ws;
  private Binding<SessionController> sc;
  private Binding<PadStore> padStore;
  private Binding<PersonStore> personStore;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<MessageStore> messageStore;
  private Binding<SessionController> sessionController;
  private Binding<AnalyticsManager> analytics;
  private Binding<WebService> webService;
  private Binding<UpdateStore> updateStore;
  /**
   * This members-only binding fills the fields declared in BaseFragment. It does not construct
   * anything.
   */
  private Binding<BaseFragment> supertype;

  public ChatFragment$$InjectAdapter() {
    // The first key is used to provide instances and the second, with the "members/" prefix, to
    // inject fields. The false marks the binding as not a singleton, and the class is recorded as
    // the one that requires it.
    super("co.calbezo.main.fragments.ChatFragment", "members/co.calbezo.main.fragments.ChatFragment", false, ChatFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    ws = (Binding<WebService>)linker.requestBinding("co.calbezo.main.transport.WebService", ChatFragment.class, getClass().getClassLoader());
    sc = (Binding<SessionController>)linker.requestBinding("co.calbezo.main.controller.SessionController", ChatFragment.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>)linker.requestBinding("co.calbezo.main.store.PadStore", ChatFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>)linker.requestBinding("co.calbezo.main.store.PersonStore", ChatFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>)linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", ChatFragment.class, getClass().getClassLoader());
    messageStore = (Binding<MessageStore>)linker.requestBinding("co.calbezo.main.store.MessageStore", ChatFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>)linker.requestBinding("co.calbezo.main.controller.SessionController", ChatFragment.class, getClass().getClassLoader());
    analytics = (Binding<AnalyticsManager>)linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", ChatFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>)linker.requestBinding("co.calbezo.main.transport.WebService", ChatFragment.class, getClass().getClassLoader());
    updateStore = (Binding<UpdateStore>)linker.requestBinding("co.calbezo.main.store.UpdateStore", ChatFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, because ChatFragment is
    // never built as a BaseFragment on its own.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment", ChatFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings go into the members-injection set and none into getBindings. The constructor
    // takes no arguments, so every dependency is a field.
    injectMembersBindings.add(ws);
    injectMembersBindings.add(sc);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(messageStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(updateStore);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChatFragment get() {
    ChatFragment result = new ChatFragment();
    // The fields are filled before the instance is returned, so callers of get never receive a
    // fragment with unset dependencies.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatFragment object) {
    object.ws = ws.get();
    object.sc = sc.get();
    object.padStore = padStore.get();
    object.personStore = personStore.get();
    object.analyticsManager = analyticsManager.get();
    object.messageStore = messageStore.get();
    object.sessionController = sessionController.get();
    object.analytics = analytics.get();
    object.webService = webService.get();
    object.updateStore = updateStore.get();
    // The superclass fields are injected last, after all of this class's own fields.
    supertype.injectMembers(object);
  }

}
