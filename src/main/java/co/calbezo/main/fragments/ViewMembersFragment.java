/*
 * Shows the members of the pad selected in PendingChooseWorkplace as a staggered grid, and
 * rebuilds the grid from PadStore and PersonStore whenever a subscribed bus event reports a
 * change. A RemovePerson event starts a removal on the server. The later PersonRemoved event then
 * either says goodbye, when the pad has left PadStore, or refreshes the grid and offers a snackbar
 * that re-adds the person. The pb view is shown while a request or the person cache is pending,
 * and the matching success or load event hides it.
 */
package co.calbezo.main.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PadAddPeopleSuccess;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PadUpdatedEvent;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.PersonFetched;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonRemoved;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.APIAddPeopleToPadSuccess;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;

import com.etsy.android.grid.StaggeredGridView;
import com.github.mrengineer13.snackbar.SnackBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ViewMembersFragment extends BaseFragment {

    @InjectView(R.id.members_grid_view)
    StaggeredGridView membersGridView;
    @InjectView(R.id.pb)
    View pb;
    @InjectView(R.id.linkButton)
    Button linkButton;
    @Inject
    PadStore padStore;
    @Inject
    WebService webService;
    @Inject
    SessionController sessionController;
    @Inject
    PersonStore personStore;
    @Inject
    AnalyticsManager analyticsManager;
    /**
     * Replaced by a new adapter on every refreshUI call.
     */
    MembersStaggeredListAdapter membersAdapter;
    /**
     * Set by onRemovePerson and cleared by onUserRemoved. When it is non-null, a removal started
     * from this screen is waiting for its PersonRemoved event.
     */
    Person personToRemove = null;

    @Override
    public int getLayout() {
        return R.layout.members_grid_view;
    }

    @Override
    public void initUI() {

        String myPadId = PendingChooseWorkplace.getInstance().getPadSelected();
        // The selected pad must be in PadStore here, because getPadById's result is used without a
        // null check. Its primary start color tints the link button.
        int padColor = padStore.getPadById(myPadId).getColors().primary.getStartColor();

        linkButton.setBackgroundColor(padColor);
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.onGenerateLinkClicked(getActivity(), pb, sessionController, webService, padStore, analyticsManager);
            }
        });
        refreshUI();
    }

    @Subscribe
    public void onRemovePerson(RemovePerson e) {
        pb.setVisibility(View.VISIBLE);
        // Kept so the PersonRemoved reply can offer an undo. A second removal before that reply
        // replaces it, so only the latest removal gets the undo.
        personToRemove = e.p;
        webService.removeParticipantFromPad(sessionController.getSessionToken(),
                PendingChooseWorkplace.getInstance().getPadSelected(),
                e.p.getId());
        analyticsManager.track(sessionController.getCurrentPerson(),
                AnalyticsManager.Event.REMOVE_FROM_GROUP.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress view follows whether the person cache is still loading. onPersonCacheLoaded
        // hides it once loading ends.
        if (personStore.isLoadingCache()) {
            pb.setVisibility(View.VISIBLE);
        } else {
            pb.setVisibility(View.GONE);
        }
        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.VIEW_MEMBERS.getId());
    }

    @Subscribe
    public void onUserRemoved(PersonRemoved e) {
        if (PendingChooseWorkplace.getInstance().getPadSelected().equals(e.pad.get_id())) {
            //if no group
            if (padStore.getPadById(e.pad.get_id()) == null) {
                // When the selected pad is gone from PadStore, the dialog treats it as the user
                // leaving the group. The dialog can't be cancelled, so one of its two buttons must
                // be chosen.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

                builder.setTitle("Bye");
                builder.setCancelable(false);
                builder.setMessage("You are now no longer a member of this group.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Leaves this screen first, then posts GroupSelected with
                        // padStore.getMyPadId().
                        getActivity().onBackPressed();
                        ViewMembersFragment.this.bus.post(new GroupSelected(padStore.getMyPadId()));
                    }
                });

                builder.setNegativeButton("Undo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows progress and asks the server to undo leaving this pad. AlertDialog
                        // dismisses itself after a button click.
                        pb.setVisibility(View.VISIBLE);
                        webService.undoLeave(sessionController.getSessionToken(), sessionController, e.pad.get_id());
                    }
                });

                builder.show();
            } else {
                refreshUI();
                pb.setVisibility(View.GONE);
                // Only a removal made here can be undone here.
                if (personToRemove == null) {
                    return;
                }
                final Person removedPerson = personToRemove;
                // Copied into a final local and then cleared. The undo listener re-adds exactly
                // this person, and a later PersonRemoved not started here shows no snackbar.
                personToRemove = null;
                //snackbar with undo, re-adds the removed person
                SnackBar.OnMessageClickListener listenerToUndo = new SnackBar.OnMessageClickListener() {
                    @Override
                    public void onMessageClick(Parcelable token) {
                        // Re-adds by id only the person removed here.
                        Set<String> ids = new HashSet<String>();
                        ids.add(removedPerson.getId());
                        // The re-add calls addPeopleToPad with a set of one id. Its success event
                        // for this pad hides pb and refreshes the grid.
                        webService.addPeopleToPad(sessionController.getSessionToken(),
                                PendingChooseWorkplace.getInstance().getPadSelected(),
                                ids);
                        pb.setVisibility(View.VISIBLE);

                    }
                };

                // For a person whose display name is "Ana", the message reads "Ana Removed", with
                // an UNDO action.
                new SnackBar.Builder(getActivity().getApplicationContext(), getView())
                        .withOnClickListener(listenerToUndo)
                        .withMessage(String.format("%s Removed", removedPerson.getDisplayName()))
                        .withActionMessage("UNDO")
                        .withTextColorId(R.color.fab_material_yellow_900)
                        .withBackgroundColorId(R.color.gray)
                        .show();
            }

        }
    }

    @Subscribe
    public void onPeopleChanged(PersonStoreUpdated e) {
        refreshUI();
    }

    @Subscribe
    public void onAPIAddPeopleToPadSuccess(APIAddPeopleToPadSuccess e) {
        if (e.pad.get_Id().equals(PendingChooseWorkplace.getInstance().getPadSelected())) {
            pb.setVisibility(View.GONE);
            refreshUI();
        }
    }

    @Subscribe
    public void onPersonFetched(PersonFetched e) {
        // A person fetched by refreshUI's fallback now passes the store lookup, so this refresh
        // adds them to the grid.
        refreshUI();
    }

    private void refreshUI() {
        String padId = PendingChooseWorkplace.getInstance().getPadSelected();
        // If the selected pad is missing, nothing changes and the grid keeps its previous adapter.
        if (padStore.getPadById(padId) != null) {
            List<String> members = new ArrayList<String>(padStore.getPadById(padId).getParticipants());
            List<String> cleanedMembers = new ArrayList<String>();
            // Only ids already in PersonStore are shown. Each unknown id is requested from the
            // server, and its PersonFetched event triggers another refresh. For participants a, b
            // and c with b unknown, the grid shows a and c, then a, b and c once b arrives.
            for (String id : members) {
                try {
                    personStore.getPersonById(id);
                    cleanedMembers.add(id);
                } catch (PersonNotFound personNotFound) {
                    webService.getPerson(sessionController.getSessionToken(), id, personStore);
                }
            }
            membersAdapter = new MembersStaggeredListAdapter(getActivity(), cleanedMembers);
            membersGridView.setAdapter(membersAdapter);
        }
    }

    @Subscribe
    public void onPersonCacheLoaded(PersonCacheLoaded e) {
        refreshUI();
        // Hidden after the rebuild, ending the progress that onResume showed while the cache
        // loaded.
        pb.setVisibility(View.GONE);
    }

    @Subscribe
    public void onPadAddPeopleSuccess(PadAddPeopleSuccess e) {
        if (e.pid.equals(PendingChooseWorkplace.getInstance().getPadSelected())) {
            pb.setVisibility(View.GONE);
            refreshUI();
        }
    }

    @Subscribe
    public void PadUpdatedEvent(PadUpdatedEvent e) {
        // Like the other success handlers, only an update to the selected pad hides progress and
        // refreshes the grid.
        if (e.id.equals(PendingChooseWorkplace.getInstance().getPadSelected())) {
            pb.setVisibility(View.GONE);
            refreshUI();
        }
    }
}
