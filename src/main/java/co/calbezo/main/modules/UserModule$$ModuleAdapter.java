/*
 * Registers UserModule's six provider methods with a Dagger 1 object graph by calling those
 * methods directly. The outer adapter declares which classes the module can inject. Its
 * getBindings adds one nested binding per provided type, keyed by the type's fully qualified class
 * name. Each nested binding follows the call order the Linker drives: attach resolves the Bus
 * binding, getDependencies reports it, and get passes the resolved Bus to the matching UserModule
 * method. All six bindings made in one getBindings call share the UserModule instance handed to
 * that call.
 */
package co.calbezo.main.modules;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class UserModule$$ModuleAdapter extends ModuleAdapter<UserModule> {
  /**
   * Members-injection keys, each formed as "members/" plus a class name. They follow the
   * annotation's injects list in the same order, repeated entries included, so a class added to or
   * removed from that list needs the matching string here for the two to agree.
   */
  private static final String[] INJECTS = {
    "members/co.calbezo.main.fragments.main.UpdateRecyclerAdapter", "members/co.calbezo.main.transport.QueuedMessage", "members/co.calbezo.main.model.NoteCache", "members/co.calbezo.main.activities.AssignmentsFragment", "members/co.calbezo.main.fragments.MembersListViewAdapter", "members/co.calbezo.main.controller.AssignState", "members/co.calbezo.main.fragments.AssignToActivity", "members/co.calbezo.main.fragments.ChooseSuggestionAdapter", "members/co.calbezo.main.fragments.InviteController", "members/co.calbezo.main.fragments.tab.ChoosePeopleTabParentFragment", "members/co.calbezo.main.fragments.tab.ChoosePeopleTabsPagerAdapter", "members/co.calbezo.main.fragments.ChoosePeopleContactsFragment", "members/co.calbezo.main.activities.LeftMenuGroupListAdapter", "members/co.calbezo.main.store.NoteStore", "members/co.calbezo.main.adapters.NotesCardAdapter", "members/co.calbezo.main.model.GcmUpdate", "members/co.calbezo.main.model.Message", "members/co.calbezo.main.activities.SearchActivity", "members/co.calbezo.main.fragments.NewNoteFragment", "members/co.calbezo.main.fragments.HomeContactsFragment", "members/co.calbezo.main.adapters.PersonAdapter", "members/co.calbezo.main.fragments.intro.IntroPage0", "members/co.calbezo.main.activities.SearchNoteActivity", "members/co.calbezo.main.adapters.PadsLookupRecyclerAdapter", "members/co.calbezo.main.activities.ChoosePadActivity", "members/co.calbezo.main.fragments.PadLookupFragment", "members/co.calbezo.main.activities.ChoosePadActivity", "members/co.calbezo.main.navigation.LoadCommand", "members/co.calbezo.main.fragments.ViewMembersFragment", "members/co.calbezo.main.fragments.SuggestionMentionView", "members/co.calbezo.main.ui.framework.IconPageIndicator", "members/co.calbezo.main.fragments.intro.IntroPage4Start", "members/co.calbezo.main.GcmIntentService", "members/co.calbezo.main.activities.EditProfileActivity", "members/co.calbezo.main.fragments.CreatePeopleListFragment", "members/co.calbezo.main.transport.APICallBack", "members/co.calbezo.main.fragments.ContactLookupFragment", "members/co.calbezo.main.fragments.ContactLookupFragment", "members/co.calbezo.main.activities.ChoosePeopleActivity", "members/co.calbezo.main.adapters.ContactsAdapter", "members/co.calbezo.main.activities.ChoosePeopleActivity", "members/co.calbezo.main.adapters.ContactCreateListAdapter", "members/co.calbezo.main.store.PersonStore", "members/co.calbezo.main.fragments.tab.AllContactsTabFragment", "members/co.calbezo.main.activities.ChatActivity", "members/co.calbezo.main.store.UpdateStore", "members/co.calbezo.main.fragments.PadNotesListingFragment", "members/co.calbezo.main.fragments.SearchNoteFragment", "members/co.calbezo.main.fragments.SearchStaggeredListAdapter", "members/co.calbezo.main.controller.PendingChooseWorkplace", "members/co.calbezo.main.fragments.ConversationsListingFragment", "members/io.intercom.android.sdk.conversation.ConversationFragment", "members/co.calbezo.main.GetGalleryActivity", "members/co.calbezo.main.fragments.SearchFragment", "members/co.calbezo.main.fragments.ProfileFragment", "members/co.calbezo.main.fragments.ConversationListAdapter", "members/co.calbezo.main.adapters.ChatAdapter", "members/co.calbezo.main.fragments.NoteListingFragment", "members/co.calbezo.main.model.Pad", "members/co.calbezo.main.activities.SettingsActivity", "members/co.calbezo.main.fragments.funnel.LoginImportFragment", "members/co.calbezo.main.adapters.ChoosePeoplePersonAdapter", "members/co.calbezo.main.activities.LaunchActivity", "members/co.calbezo.main.fragments.ViewNoteFragment", "members/co.calbezo.main.activities.AddPersonActivity", "members/co.calbezo.main.GcmIntentService", "members/co.calbezo.main.activities.ChooseDualActivity", "members/co.calbezo.main.activities.ViewMembersActivity", "members/co.calbezo.main.activities.ViewMembersActivity", "members/co.calbezo.main.fragments.MembersStaggeredListAdapter", "members/co.calbezo.main.fragments.PadHomeFragment", "members/co.calbezo.main.fragments.NotesListRecyclerAdapter", "members/co.calbezo.main.fragments.ChatFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterTokenFragment", "members/co.calbezo.main.fragments.funnel.LoginDoneFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNumberFragment", "members/co.calbezo.main.ui.CalbezoUserView", "members/co.calbezo.main.fragments.funnel.LoginEnterEmailFragment", "members/co.calbezo.main.activities.NewNoteActivity", "members/co.calbezo.main.fragments.StaggeredListAdapter", "members/co.calbezo.main.fragments.SuggestionChooseView", "members/co.calbezo.main.activities.InviteFragment", "members/co.calbezo.main.ViewPhotoActivity", "members/co.calbezo.main.TakePhotoActivity", "members/co.calbezo.main.ui.ChatheadAvatarHexView", "members/co.calbezo.main.activities.InviteActivity", "members/co.calbezo.main.store.UpdateCache", "members/co.calbezo.main.store.BundledUpdate", "members/co.calbezo.main.fragments.funnel.LoginEnterNameFragment", "members/co.calbezo.main.fragments.ProfileEditFragment",
  };

  /**
   * Empty: the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty: UserModule pulls in no other modules, so Bus has to come from a module added to the
   * graph separately.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public UserModule$$ModuleAdapter() {
    // Arguments in order are the module class, the injects keys, the static injections, overrides
    // false, the includes, then two flags. The last true matches library = true, so bindings that
    // no listed class consumes are not reported as unused.
    super(UserModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public UserModule newModule() {
    // Supplies a UserModule when Dagger needs one it was not handed; this relies on UserModule's
    // default no-argument constructor.
    return new UserModule();
  }

  @Override
  public void getBindings(BindingsGroup map, UserModule module) {
    // Keys are bare type names with no qualifier, so any site asking for SessionController
    // resolves to this adapter. Each adapter keeps the module passed here and calls it later from
    // get().
    map.contributeProvidesBinding("co.calbezo.main.controller.SessionController", new ProvideSessionControllerProvidesAdapter(module));
    map.contributeProvidesBinding("co.calbezo.main.store.UpdateStore", new ProvideUpdateStoreProvidesAdapter(module));
    map.contributeProvidesBinding("co.calbezo.main.store.PadStore", new ProvidePadStoreProvidesAdapter(module));
    // The key is PersonStore while the adapter and module method are named for contacts; injection
    // sites match on the key, so they request PersonStore.
    map.contributeProvidesBinding("co.calbezo.main.store.PersonStore", new ProvideContactStoreProvidesAdapter(module));
    map.contributeProvidesBinding("co.calbezo.main.store.NoteStore", new ProvideNoteStoreProvidesAdapter(module));
    map.contributeProvidesBinding("co.calbezo.main.store.MessageStore", new ProvideMessageStoreProvidesAdapter(module));
  }

  /**
   * Binding for SessionController. The same shape repeats in every nested adapter below, differing
   * only in key, method name and returned type.
   */
  public static final class ProvideSessionControllerProvidesAdapter extends ProvidesBinding<SessionController> implements Provider<SessionController> {
    private final UserModule module;
    /**
     * Null until attach runs; get() dereferences it, so calling get() before linking throws
     * NullPointerException.
     */
    private Binding<Bus> busBinding;

    public ProvideSessionControllerProvidesAdapter(UserModule module) {
      // Arguments are the binding key, true for singleton to match @Singleton on the provider, and
      // the module class and method name that identify this binding in Dagger's messages. Renaming
      // provideSessionController needs this string and the call in get() changed together.
      super("co.calbezo.main.controller.SessionController", true, "co.calbezo.main.modules.UserModule", "provideSessionController");
      this.module = module;
      // Marks the binding as library, so a graph in which nothing injects SessionController is not
      // flagged.
      setLibrary(true);
    }

    /**
     * UserModule.class is passed as the requester, which names this module in any missing-binding
     * error; the class loader is the one that loaded this adapter.
     */
    @Override
    public void attach(Linker linker) {
      // The key co.calbezo.main.modules.Bus puts Bus in this module's package. If Bus moves, this
      // string must change in all six adapters.
      busBinding = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", UserModule.class, getClass().getClassLoader());
    }

    /**
     * Only getBindings gets an entry. Nothing goes into injectMembersBindings because the object
     * is built by a plain constructor call inside the module method.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(busBinding);
    }

    @Override
    public SessionController get() {
      // Reads the Bus from its linked binding and hands creation to the module method, so whatever
      // provideSessionController does decides the instance returned.
      return module.provideSessionController(busBinding.get());
    }
  }

  /**
   * Same pattern as the SessionController binding, for UpdateStore via provideUpdateStore.
   */
  public static final class ProvideUpdateStoreProvidesAdapter extends ProvidesBinding<UpdateStore> implements Provider<UpdateStore> {
    private final UserModule module;
    private Binding<Bus> busBinding;

    public ProvideUpdateStoreProvidesAdapter(UserModule module) {
      super("co.calbezo.main.store.UpdateStore", true, "co.calbezo.main.modules.UserModule", "provideUpdateStore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      busBinding = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(busBinding);
    }

    @Override
    public UpdateStore get() {
      return module.provideUpdateStore(busBinding.get());
    }
  }

  public static final class ProvidePadStoreProvidesAdapter extends ProvidesBinding<PadStore> implements Provider<PadStore> {
    private final UserModule module;
    private Binding<Bus> busBinding;

    public ProvidePadStoreProvidesAdapter(UserModule module) {
      super("co.calbezo.main.store.PadStore", true, "co.calbezo.main.modules.UserModule", "providePadStore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      busBinding = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(busBinding);
    }

    @Override
    public PadStore get() {
      return module.providePadStore(busBinding.get());
    }
  }

  /**
   * Keyed by PersonStore yet named for contacts and calling provideContactStore. Renaming either
   * side means updating the key string, or the "provideContactStore" string and the call in get().
   */
  public static final class ProvideContactStoreProvidesAdapter extends ProvidesBinding<PersonStore> implements Provider<PersonStore> {
    private final UserModule module;
    private Binding<Bus> busBinding;

    public ProvideContactStoreProvidesAdapter(UserModule module) {
      super("co.calbezo.main.store.PersonStore", true, "co.calbezo.main.modules.UserModule", "provideContactStore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      busBinding = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(busBinding);
    }

    @Override
    public PersonStore get() {
      return module.provideContactStore(busBinding.get());
    }
  }

  public static final class ProvideNoteStoreProvidesAdapter extends ProvidesBinding<NoteStore> implements Provider<NoteStore> {
    private final UserModule module;
    private Binding<Bus> busBinding;

    public ProvideNoteStoreProvidesAdapter(UserModule module) {
      super("co.calbezo.main.store.NoteStore", true, "co.calbezo.main.modules.UserModule", "provideNoteStore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      busBinding = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(busBinding);
    }

    @Override
    public NoteStore get() {
      return module.provideNoteStore(busBinding.get());
    }
  }

  public static final class ProvideMessageStoreProvidesAdapter extends ProvidesBinding<MessageStore> implements Provider<MessageStore> {
    private final UserModule module;
    private Binding<Bus> busBinding;

    public ProvideMessageStoreProvidesAdapter(UserModule module) {
      super("co.calbezo.main.store.MessageStore", true, "co.calbezo.main.modules.UserModule", "provideMessageStore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      busBinding = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(busBinding);
    }

    @Override
    public MessageStore get() {
      // Last of the six adapters. A new provider method in UserModule gets no binding here unless
      // a matching adapter class and a contributeProvidesBinding line in getBindings are added.
      return module.provideMessageStore(busBinding.get());
    }
  }
}
