/*
 * Declares the object-graph module that builds a session controller and five data stores, each
 * from a Bus supplied elsewhere in the graph. Every provider method takes the Bus, passes it to
 * its type's constructor and returns the result, with @Singleton scoping on each. The injects list
 * names the activities, fragments, adapters, views and models that may receive fields from a graph
 * holding this module, and library = true lets providers go unused by them.
 * UserModule$$ModuleAdapter mirrors these declarations and calls the provider methods directly.
 */
package co.calbezo.main.modules;

import co.calbezo.main.GcmIntentService;
import co.calbezo.main.GetGalleryActivity;
import co.calbezo.main.TakePhotoActivity;
import co.calbezo.main.ViewPhotoActivity;
import co.calbezo.main.activities.AddPersonActivity;
import co.calbezo.main.activities.AssignmentsFragment;
import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.activities.ChooseDualActivity;
import co.calbezo.main.activities.ChoosePadActivity;
import co.calbezo.main.activities.ChoosePeopleActivity;
import co.calbezo.main.activities.EditProfileActivity;
import co.calbezo.main.activities.InviteActivity;
import co.calbezo.main.activities.InviteFragment;
import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.activities.LeftMenuGroupListAdapter;
import co.calbezo.main.activities.NewNoteActivity;
import co.calbezo.main.activities.SearchActivity;
import co.calbezo.main.activities.SearchNoteActivity;
import co.calbezo.main.activities.SettingsActivity;
import co.calbezo.main.activities.ViewMembersActivity;
import co.calbezo.main.adapters.ChatAdapter;
import co.calbezo.main.adapters.ChoosePeoplePersonAdapter;
import co.calbezo.main.adapters.ContactCreateListAdapter;
import co.calbezo.main.adapters.ContactsAdapter;
import co.calbezo.main.adapters.NotesCardAdapter;
import co.calbezo.main.adapters.PadsLookupRecyclerAdapter;
import co.calbezo.main.adapters.PersonAdapter;
import co.calbezo.main.controller.AssignState;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.AssignToActivity;
import co.calbezo.main.fragments.ChatFragment;
import co.calbezo.main.fragments.ChoosePeopleContactsFragment;
import co.calbezo.main.fragments.ChooseSuggestionAdapter;
import co.calbezo.main.fragments.ContactLookupFragment;
import co.calbezo.main.fragments.ConversationListAdapter;
import co.calbezo.main.fragments.ConversationsListingFragment;
import co.calbezo.main.fragments.CreatePeopleListFragment;
import co.calbezo.main.fragments.HomeContactsFragment;
import co.calbezo.main.fragments.InviteController;
import co.calbezo.main.fragments.MembersListViewAdapter;
import co.calbezo.main.fragments.MembersStaggeredListAdapter;
import co.calbezo.main.fragments.NewNoteFragment;
import co.calbezo.main.fragments.NoteListingFragment;
import co.calbezo.main.fragments.NotesListRecyclerAdapter;
import co.calbezo.main.fragments.PadHomeFragment;
import co.calbezo.main.fragments.PadLookupFragment;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.fragments.ProfileEditFragment;
import co.calbezo.main.fragments.ProfileFragment;
import co.calbezo.main.fragments.SearchFragment;
import co.calbezo.main.fragments.SearchNoteFragment;
import co.calbezo.main.fragments.SearchStaggeredListAdapter;
import co.calbezo.main.fragments.StaggeredListAdapter;
import co.calbezo.main.fragments.SuggestionChooseView;
import co.calbezo.main.fragments.SuggestionMentionView;
import co.calbezo.main.fragments.ViewMembersFragment;
import co.calbezo.main.fragments.ViewNoteFragment;
import co.calbezo.main.fragments.funnel.LoginDoneFragment;
import co.calbezo.main.fragments.funnel.LoginEnterEmailFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNameFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNumberFragment;
import co.calbezo.main.fragments.funnel.LoginEnterTokenFragment;
import co.calbezo.main.fragments.funnel.LoginImportFragment;
import co.calbezo.main.fragments.intro.IntroPage0;
import co.calbezo.main.fragments.intro.IntroPage4Start;
import co.calbezo.main.fragments.main.UpdateRecyclerAdapter;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.fragments.tab.ChoosePeopleTabParentFragment;
import co.calbezo.main.fragments.tab.ChoosePeopleTabsPagerAdapter;
import co.calbezo.main.model.GcmUpdate;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.NoteCache;
import co.calbezo.main.model.Pad;
import co.calbezo.main.navigation.LoadCommand;
import co.calbezo.main.store.BundledUpdate;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateCache;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.APICallBack;
import co.calbezo.main.transport.QueuedMessage;
import co.calbezo.main.ui.ChatheadAvatarHexView;
import co.calbezo.main.ui.CalbezoUserView;
import co.calbezo.main.ui.framework.IconPageIndicator;

import dagger.Provides;

import io.intercom.android.sdk.conversation.ConversationFragment;

import javax.inject.Singleton;

@dagger.Module(
		injects={
				UpdateRecyclerAdapter.class,
				QueuedMessage.class,
				NoteCache.class,
				AssignmentsFragment.class,
				MembersListViewAdapter.class,
				AssignState.class,
				AssignToActivity.class,
				ChooseSuggestionAdapter.class,
				InviteController.class,
				ChoosePeopleTabParentFragment.class,
				ChoosePeopleTabsPagerAdapter.class,
				ChoosePeopleContactsFragment.class,
				LeftMenuGroupListAdapter.class,
				NoteStore.class,
				NotesCardAdapter.class,
				GcmUpdate.class,
				Message.class,
				SearchActivity.class,
				NewNoteFragment.class,
				HomeContactsFragment.class,
				PersonAdapter.class,
				IntroPage0.class,
				SearchNoteActivity.class,
				PadsLookupRecyclerAdapter.class,
				ChoosePadActivity.class,
				PadLookupFragment.class,
				ChoosePadActivity.class,
				LoadCommand.class,
				ViewMembersFragment.class,
				SuggestionMentionView.class,
				IconPageIndicator.class,
				IntroPage4Start.class,
				GcmIntentService.class,
				EditProfileActivity.class,
				CreatePeopleListFragment.class,
				APICallBack.class,
				ContactLookupFragment.class,
				ContactLookupFragment.class,
				ChoosePeopleActivity.class,
				ContactsAdapter.class,
				ChoosePeopleActivity.class,
				ContactCreateListAdapter.class,
				PersonStore.class,
				AllContactsTabFragment.class,
				ChatActivity.class,
				UpdateStore.class,
				PadNotesListingFragment.class,
				SearchNoteFragment.class,
				SearchStaggeredListAdapter.class,
				PendingChooseWorkplace.class,
				ConversationsListingFragment.class,
				ConversationFragment.class,
				GetGalleryActivity.class,
				SearchFragment.class,
				ProfileFragment.class,
				ConversationListAdapter.class,
				ChatAdapter.class,
				NoteListingFragment.class,
				Pad.class,
				SettingsActivity.class,
				LoginImportFragment.class,
				ChoosePeoplePersonAdapter.class,
				LaunchActivity.class,
				ViewNoteFragment.class,
				AddPersonActivity.class,
				GcmIntentService.class,
				ChooseDualActivity.class,
				ViewMembersActivity.class,
				ViewMembersActivity.class,
				MembersStaggeredListAdapter.class,
				PadHomeFragment.class,
				NotesListRecyclerAdapter.class,
				ChatFragment.class,
				LoginEnterTokenFragment.class,
				LoginDoneFragment.class,
				LoginEnterNumberFragment.class,
				CalbezoUserView.class,
				LoginEnterEmailFragment.class,
				NewNoteActivity.class,
				StaggeredListAdapter.class,
				SuggestionChooseView.class,
				InviteFragment.class,
		        ViewPhotoActivity.class,
		        TakePhotoActivity.class,
			    ChatheadAvatarHexView.class,
			    InviteActivity.class,
			    UpdateCache.class,
			    BundledUpdate.class,
			    LoginEnterNameFragment.class,
			    ProfileEditFragment.class,
		},
		library = true)
public class UserModule {

	
	// @Singleton gives one SessionController per object graph, so every injection site shares the
	// same instance and the same Bus. Bus is not provided here; another module in the graph must
	// supply it under the key co.calbezo.main.modules.Bus.
	@Provides @Singleton SessionController provideSessionController(final Bus bus) {
		// A new SessionController is built on every call, and only the scoping keeps it to one, so
		// removing @Singleton would give each injection site its own. Renaming this method also
		// needs the "provideSessionController" string and the call in the adapter changed.
		return new SessionController(bus);
	}

    // UpdateStore receives the same Bus binding the other providers get; if that Bus is itself
    // bound as a singleton, all six objects share one bus.
    @Provides @Singleton UpdateStore provideUpdateStore(final Bus bus) {
        return new UpdateStore(bus);
    }

    // The provider does no work beyond the constructor call, so what a PadStore holds at creation
    // depends on PadStore alone.
    @Provides @Singleton PadStore providePadStore(final Bus bus) {
        return new PadStore(bus);
    }

    // The method name says contact but the return type is PersonStore. The binding key comes from
    // the return type, so consumers inject PersonStore. The adapter refers to this method by the
    // string "provideContactStore", which must change with any rename.
    @Provides @Singleton PersonStore provideContactStore(final Bus bus) {
        return new PersonStore(bus);
    }
    
    // NoteStore's entry in injects above covers filling an existing NoteStore's members. That
    // entry is separate from this provider, which builds the instance.
    @Provides @Singleton NoteStore provideNoteStore(final Bus bus) {
        return new NoteStore(bus);
    }

    // MessageStore, like PadStore and SessionController, has no injects entry above, so this
    // module only hands it out as a provided type.
    @Provides @Singleton MessageStore provideMessageStore(final Bus bus) {
        return new MessageStore(bus);
    }

}
