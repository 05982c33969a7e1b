/*
 * Dagger binding that both creates SettingsActivity instances and injects members into existing
 * ones. attach must run first: it asks the Linker for the WebService binding and for the members
 * binding of SubActivity, and until then both fields are null. getDependencies reports both as
 * members-injection dependencies. get constructs a new activity and runs injectMembers, which sets
 * webService and then hands the object to the supertype binding so the fields declared on the base
 * class are injected too.
 */
package co.calbezo.main.activities;

import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity> implements Provider<SettingsActivity>, MembersInjector<SettingsActivity> {
  private Binding<WebService> webService;
  private Binding<SubActivity> supertype;

  public SettingsActivity$$InjectAdapter() {
    // Registers under both a provide key and a "members/" key, so the activity can be requested
    // either as a new instance or for member injection into an existing one.
    super("co.calbezo.main.activities.SettingsActivity", "members/co.calbezo.main.activities.SettingsActivity", false, SettingsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", SettingsActivity.class, getClass().getClassLoader());
    supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(webService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsActivity get() {
    SettingsActivity result = new SettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsActivity object) {
    object.webService = webService.get();
    // Delegating last means the base-class injection runs after this class's own field is set.
    supertype.injectMembers(object);
  }

}
