/*
 * Lets the Dagger object graph build and fill a ProfileFragment. attach uses the Linker to resolve
 * one binding per injected field, plus a members binding for ToolbarActionFragment.
 * getDependencies reports all of them as members dependencies so the graph can link and check
 * them. injectMembers reads each binding into the field of the same name and then hands the object
 * to the supertype binding, and get runs construction followed by that injection. attach has to
 * run before get or injectMembers, because every binding field stays null until then.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding binding} from the {@link dagger.ObjectGraph object graph}
 * to the members of an instance of {@link co.calbezo.main.fragments.ProfileFragment}. This binding
 * is used to satisfy a request for either {@link javax.inject.Provider#get()} or
 * {@link dagger.ObjectGraph#inject(java.lang.Object)}.
 */
public final class ProfileFragment$$InjectAdapter extends Binding<co.calbezo.main.fragments.ProfileFragment> implements Provider<co.calbezo.main.fragments.ProfileFragment>, MembersInjector<co.calbezo.main.fragments.ProfileFragment> {
  /**
   * Filled by attach; each binding is read once per injectMembers call to set the fragment field
   * of the same name.
   */
  private Binding<co.calbezo.main.store.PersonStore> contactStore;
  private Binding<co.calbezo.main.controller.SessionController> sessionController;
  private Binding<co.calbezo.main.transport.WebService> webService;
  private Binding<co.calbezo.main.store.PadStore> padStore;
  private Binding<co.calbezo.main.controller.AnalyticsManager> analyticsManager;
  /**
   * Requests the same key as analyticsManager, so the fragment's two AnalyticsManager fields are
   * filled by two separate lookups of that one key.
   */
  private Binding<co.calbezo.main.controller.AnalyticsManager> analytics;
  /**
   * Members-only binding of the superclass; through it the fields declared in
   * ToolbarActionFragment get injected too.
   */
  private Binding<co.calbezo.main.fragments.ToolbarActionFragment> supertype;

  public ProfileFragment$$InjectAdapter() {
    // The provider key is the bare class name and the members key carries the "members/" prefix;
    // false marks the binding as not a singleton, so each get builds a fresh fragment.
    super("co.calbezo.main.fragments.ProfileFragment", "members/co.calbezo.main.fragments.ProfileFragment", false, co.calbezo.main.fragments.ProfileFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    contactStore = (Binding<co.calbezo.main.store.PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", co.calbezo.main.fragments.ProfileFragment.class, getClass().getClassLoader());
    sessionController = (Binding<co.calbezo.main.controller.SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", co.calbezo.main.fragments.ProfileFragment.class, getClass().getClassLoader());
    webService = (Binding<co.calbezo.main.transport.WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", co.calbezo.main.fragments.ProfileFragment.class, getClass().getClassLoader());
    padStore = (Binding<co.calbezo.main.store.PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", co.calbezo.main.fragments.ProfileFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<co.calbezo.main.controller.AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", co.calbezo.main.fragments.ProfileFragment.class, getClass().getClassLoader());
    analytics = (Binding<co.calbezo.main.controller.AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", co.calbezo.main.fragments.ProfileFragment.class, getClass().getClassLoader());
    // Requested by members key rather than provider key because only field injection of the
    // superclass is wanted here; the two trailing flags, false then true, are the Linker's
    // mustHaveInjections and library arguments.
    supertype = (Binding<co.calbezo.main.fragments.ToolbarActionFragment>) linker.requestBinding("members/co.calbezo.main.fragments.ToolbarActionFragment", co.calbezo.main.fragments.ProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve dependencies of dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members dependencies are reported; get builds the fragment with a plain constructor
    // that needs no bindings, so getBindings is left empty.
    injectMembersBindings.add(contactStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance.
   */
  @Override public co.calbezo.main.fragments.ProfileFragment get() {
    // Relies on the no-argument constructor, so ProfileFragment must keep one for this provider to
    // work.
    co.calbezo.main.fragments.ProfileFragment result = new co.calbezo.main.fragments.ProfileFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override public void injectMembers(co.calbezo.main.fragments.ProfileFragment object) {
    object.contactStore = contactStore.get();
    object.sessionController = sessionController.get();
    object.webService = webService.get();
    object.padStore = padStore.get();
    object.analyticsManager = analyticsManager.get();
    object.analytics = analytics.get();
    // Without this delegation the fields that ToolbarActionFragment declares would stay unset.
    supertype.injectMembers(object);
  }
}
