/*
 * Lets the user pick people for a conversation in the pad held by PendingChooseWorkplace. initUI
 * loads CreatePeopleListFragment, tints and titles the toolbar from that pad, and seeds the
 * pending people from the known participants. Save checks that at least one person is pending,
 * then asks PendingChooseWorkplace to add them and shows a spinner. Results come back as bus
 * events. Pad creation posts the invite text as a chat and goes back. Either failure hides the
 * spinner and shows a dialog. Success for the selected pad finishes the activity.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.events.transport.APICreatePadFailed;
import co.calbezo.main.fragments.CreatePeopleListFragment;
import co.calbezo.main.fragments.Invite;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.events.PadCreatedEvent;
import co.calbezo.main.transport.APIAddPeopleToPadFail;
import co.calbezo.main.transport.APIAddPeopleToPadSuccess;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.widget.FragmentHelper;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ChoosePeopleActivity extends SubActivity implements CreatePeopleFragmentImpl {
    @InjectView(R.id.overlay_fragment_shade) View shade;
    @InjectView(R.id.simple_toolbar) Toolbar toolbar;
    @InjectView(R.id.pb) View pb;


    List<Invite> invitees;
    Fragment callingFragment;

    /**
     * Participant ids. A HashSet drops duplicates, so pad participants already passed through
     * setParticipants are counted once.
     */
    protected Set<String> participants = new HashSet<>();
    boolean lookingUpContact = false;

    @Inject
    PersonStore personStore;

    @Override
    public int getLayout() {
        return R.layout.simple_fragment_container_non_overlay;
    }

    @Override
    public void setParticipants(List<String> people) {
        // Clearing first makes the set hold exactly the given ids rather than adding them to
        // earlier ones.
        participants.clear();
        participants.addAll(people);
    }

    @Override
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        Fragment f = new CreatePeopleListFragment();
        FragmentHelper.replace(this, f, R.id.simple_fragment_container, TransitionEffect.NONE, false);

        int color = Color.parseColor("#8f1e78");
        // With no pad selected, only the title is set: the colour stays default and no people are
        // seeded.
        if (PendingChooseWorkplace.getInstance().getPadSelected() != null) {
            Pad pad = padStore.getPadById(PendingChooseWorkplace.getInstance().getPadSelected());
            // A pad missing from the store, or the user's own pad, gets the default colour and
            // "New Conversation". Any other pad uses its own colour and name.
            if (pad == null || pad.get_id().equals(padStore.getMyPadId())) {
                color = Color.parseColor("#8f1e78");
                toolbar.setTitle("New Conversation");
            } else {
                color = pad.getColor();

                toolbar.setTitle(pad.getName());
            }

            if (pad != null) {
                participants.addAll(pad.getParticipants());
            }
            List<Person> participantsPeople = new ArrayList<Person>();
            // Ids that personStore cannot resolve are skipped. For example, three ids with one
            // unknown seed two people.
            for (String id : participants) {
                Person p = null;
                try {
                    p = personStore.getPersonById(id);
                } catch (PersonNotFound personNotFound) {

                }

                if (p != null) {
                    participantsPeople.add(p);
                }
            }

            PendingChooseWorkplace.getInstance().setPeople(participantsPeople);

        } else {
            toolbar.setTitle("New Conversation");
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(UIHelper.getTintedColor(color));
        }
        toolbar.setBackgroundColor(color);

        toolbar.getMenu().clear();

        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_save:
                        // An empty pending list only shows a dialog, and nothing is sent.
                        if (PendingChooseWorkplace.getInstance().getPendingPeople().size() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ChoosePeopleActivity.this, R.style.AppCompatAlertDialogStyle);

                            builder.setMessage("You must add at least one person in the conversation.");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });


                            builder.show();
                        } else {
                            PendingChooseWorkplace.getInstance().addPendingPeopleToPad();
                            // The spinner is hidden again by whichever result handler runs.
                            pb.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return false;
            }
        });
    }


    @Subscribe
    public void onPadCreatedEvent(PadCreatedEvent e) {
        pb.setVisibility(View.GONE);

        // The invite text from PendingChooseWorkplace is posted as the current person into the
        // newly created pad before leaving.
        webService.postChat(sessionController.getSessionToken(), sessionController.getCurrentPerson(), e.pad.get_id(), PendingChooseWorkplace.getInstance().getInviteText());

        onBackPressed();
    }

    @Subscribe
    public void onAPICreatePadFailed(APICreatePadFailed e) {
        pb.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        builder.setMessage("Add to conversation failed. Try again later.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });


        builder.show();
    }


    @Subscribe
    public void onAPIAddPeopleToPadFail(APIAddPeopleToPadFail e) {
        pb.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        builder.setMessage("Invite failed. Try again later.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });


        builder.show();
    }

    @Subscribe
    public void onAPIAddPeopleToPadSuccess(APIAddPeopleToPadSuccess e) {
        // Success events for any other pad are ignored, which leaves the spinner showing.
        if (e.pad.get_Id().equals(PendingChooseWorkplace.getInstance().getPadSelected())) {
            pb.setVisibility(View.GONE);

            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // With no break after this call, super.onOptionsItemSelected still handles the
                // home item.
                onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void lookupContact(Fragment callingFragment) {

    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        // An open suggestion view is closed first, and only then does back leave the activity.
        if(PendingChooseWorkplace.getInstance().isSuggesitonViewOn()){
            bus.post(new CloseSuggestionView());
        }else {
            super.onBackPressed();
        }
    }
}
