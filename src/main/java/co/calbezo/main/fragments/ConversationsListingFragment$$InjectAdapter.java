/*
 * Builds and member-injects ConversationsListingFragment through Dagger's binding graph. attach
 * looks up the bindings for the four injected services, plus the members binding of
 * NavigationTabFragment, by their string keys, and getDependencies reports those same bindings
 * back to the graph. get creates the fragment with its no-argument constructor and hands it to
 * injectMembers, which fills the fields and then lets the parent binding inject the inherited
 * ones. attach has to run before get or injectMembers, because until then every binding field is
 * null.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<ConversationsListingFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Injecting the type's constructor
 * <li>Locating all of the fields and methods to be injected
 * </ul>
 */
public final class ConversationsListingFragment$$InjectAdapter extends Binding<ConversationsListingFragment>
    implements Provider<ConversationsListingFragment>, MembersInjector<ConversationsListingFragment> {
  private Binding<PadStore> padStore;
  private Binding<AnalyticsManager> analytics;
  private Binding<SessionController> sessionController;
  private Binding<WebService> webService;
  private Binding<NavigationTabFragment> supertype;

  public ConversationsListingFragment$$InjectAdapter() {
    // The first key is for provisioning and the "members/" key is for field injection; false marks
    // the binding as not a singleton, so each get call returns a new fragment.
    super("co.calbezo.main.fragments.ConversationsListingFragment", "members/co.calbezo.main.fragments.ConversationsListingFragment", false, ConversationsListingFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", ConversationsListingFragment.class, getClass().getClassLoader());
    analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", ConversationsListingFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", ConversationsListingFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", ConversationsListingFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for the parent's member injector, not a way to construct
    // NavigationTabFragment; the extra flags let this lookup succeed even when the parent has no
    // injectable members.
    supertype = (Binding<NavigationTabFragment>) linker.requestBinding("members/co.calbezo.main.fragments.tab.NavigationTabFragment", ConversationsListingFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at compile time.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into getBindings, because the
    // constructor takes no arguments and only field injection needs them.
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(supertype);
  }

  @Override public ConversationsListingFragment get() {
    ConversationsListingFragment result = new ConversationsListingFragment();
    injectMembers(result);
    return result;
  }

  /**
   * The subclass fields are assigned first, and the parent's injection runs afterwards on the same
   * object.
   */
  @Override public void injectMembers(ConversationsListingFragment object) {
    object.padStore = padStore.get();
    object.analytics = analytics.get();
    object.sessionController = sessionController.get();
    object.webService = webService.get();
    supertype.injectMembers(object);
  }

}
