/*
 * Fills the three injected fields of SearchStaggeredListAdapter for Dagger. It has a null provide
 * key and no Provider interface, so it supports field injection only. The adapter is therefore
 * built with its own constructor and then injected, as its constructor does through App. attach
 * must run first to resolve the bindings that injectMembers reads.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SearchStaggeredListAdapter$$InjectAdapter extends Binding<SearchStaggeredListAdapter> implements MembersInjector<SearchStaggeredListAdapter> {
  private Binding<PersonStore> personStore;
  private Binding<AnalyticsManager> analytics;
  private Binding<SessionController> sessionController;

  public SearchStaggeredListAdapter$$InjectAdapter() {
    // The null first argument means there is no key for building instances, so only the members/
    // key is registered.
    super(null, "members/co.calbezo.main.fragments.SearchStaggeredListAdapter", false, SearchStaggeredListAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", SearchStaggeredListAdapter.class, getClass().getClassLoader());
    analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", SearchStaggeredListAdapter.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", SearchStaggeredListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are field-injection dependencies, and getBindings is left empty.
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(sessionController);
  }

  @Override
  public void injectMembers(SearchStaggeredListAdapter object) {
    object.personStore = personStore.get();
    object.analytics = analytics.get();
    object.sessionController = sessionController.get();
  }
}
