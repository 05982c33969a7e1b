/*
 * Injects ChatActivity. attach requests the PadStore binding and SubActivity's members binding.
 * injectMembers fills padStore itself, then hands the same object to the supertype binding for the
 * inherited fields. get builds an activity with the no-argument constructor and injects it.
 */
package co.calbezo.main.activities;

import co.calbezo.main.store.PadStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChatActivity$$InjectAdapter extends Binding<ChatActivity> implements Provider<ChatActivity>, MembersInjector<ChatActivity> {
  private Binding<PadStore> padStore;
  private Binding<SubActivity> supertype;

  public ChatActivity$$InjectAdapter() {
    super("co.calbezo.main.activities.ChatActivity", "members/co.calbezo.main.activities.ChatActivity", false, ChatActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", ChatActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for SubActivity's field injection, not for a way to construct
    // it.
    supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", ChatActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChatActivity get() {
    ChatActivity result = new ChatActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatActivity object) {
    object.padStore = padStore.get();
    supertype.injectMembers(object);
  }
}
