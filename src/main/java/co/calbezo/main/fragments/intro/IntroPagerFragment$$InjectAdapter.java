/*
 * Lets Dagger build and fill an IntroPagerFragment. attach resolves bindings for the analytics
 * manager, the session controller and the LoginFragment members. get creates the fragment with its
 * no-argument constructor and then injects it. injectMembers sets the two fields and then hands
 * the object to the LoginFragment injector, so inherited fields are filled too. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package co.calbezo.main.fragments.intro;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IntroPagerFragment$$InjectAdapter extends Binding<IntroPagerFragment> implements Provider<IntroPagerFragment>, MembersInjector<IntroPagerFragment> {
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<SessionController> sessionController;
  private Binding<LoginFragment> supertype;

  public IntroPagerFragment$$InjectAdapter() {
    // The first key lets the graph provide the fragment itself, and the members/ key serves
    // injection into an existing instance; false marks it as not a singleton, so each get returns
    // a new fragment.
    super("co.calbezo.main.fragments.intro.IntroPagerFragment", "members/co.calbezo.main.fragments.intro.IntroPagerFragment", false, IntroPagerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", IntroPagerFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", IntroPagerFragment.class, getClass().getClassLoader());
    // Requested by its members key, so only the LoginFragment fields are injected into this object
    // and no separate LoginFragment is created.
    supertype = (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", IntroPagerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IntroPagerFragment get() {
    IntroPagerFragment result = new IntroPagerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntroPagerFragment object) {
    object.analyticsManager = analyticsManager.get();
    object.sessionController = sessionController.get();
    supertype.injectMembers(object);
  }
}
