/*
 * Dagger binding that creates IntroPage0 fragments and fills their injected fields. attach looks
 * up the AnalyticsManager, SessionController and LoginFragment members bindings, which
 * getDependencies lists as member dependencies. injectMembers sets the two fields from those
 * bindings and then lets the LoginFragment binding inject the inherited members. get is a new
 * instance plus injectMembers, so attach must have run first.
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

public final class IntroPage0$$InjectAdapter extends Binding<IntroPage0> implements Provider<IntroPage0>, MembersInjector<IntroPage0> {
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<SessionController> sessionController;
  private Binding<LoginFragment> supertype;

  public IntroPage0$$InjectAdapter() {
    // Unscoped: the false flag means each get builds a separate fragment.
    super("co.calbezo.main.fragments.intro.IntroPage0", "members/co.calbezo.main.fragments.intro.IntroPage0", false, IntroPage0.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsManager =
        (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", IntroPage0.class, getClass().getClassLoader());
    sessionController =
        (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", IntroPage0.class, getClass().getClassLoader());
    supertype =
        (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", IntroPage0.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IntroPage0 get() {
    IntroPage0 result = new IntroPage0();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntroPage0 object) {
    object.analyticsManager = analyticsManager.get();
    object.sessionController = sessionController.get();
    // The superclass members are injected after this class's own fields, through the members
    // binding requested for LoginFragment.
    supertype.injectMembers(object);
  }

}
