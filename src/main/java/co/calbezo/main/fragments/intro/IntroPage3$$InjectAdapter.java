/*
 * Dagger binding for IntroPage3. attach requests the AnalyticsManager binding and the
 * LoginFragment members binding, and getDependencies lists both as member dependencies.
 * injectMembers sets analytics before handing the object to the LoginFragment binding. get builds
 * a new fragment on each call and injects it, which needs attach to have run.
 */
package co.calbezo.main.fragments.intro;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.fragments.LoginFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IntroPage3$$InjectAdapter extends Binding<IntroPage3> implements Provider<IntroPage3>, MembersInjector<IntroPage3> {
  private Binding<AnalyticsManager> analytics;
  private Binding<LoginFragment> supertype;

  public IntroPage3$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so fragments are not shared between get calls.
    super("co.calbezo.main.fragments.intro.IntroPage3", "members/co.calbezo.main.fragments.intro.IntroPage3", false, IntroPage3.class);
  }

  @Override
  public void attach(Linker linker) {
    analytics =
        (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", IntroPage3.class, getClass().getClassLoader());
    supertype =
        (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", IntroPage3.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IntroPage3 get() {
    IntroPage3 result = new IntroPage3();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntroPage3 object) {
    // Direct field write; analytics must stay visible to this package.
    object.analytics = analytics.get();
    supertype.injectMembers(object);
  }

}
