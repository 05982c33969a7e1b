/*
 * Shows one person's profile, either the signed-in user's own or a contact's, along with actions
 * for that person. Each refresh runs on resume and on store or server events received through
 * Otto. It resolves personId and isOwner, reads the Person from PersonStore or asks WebService for
 * it, and then fills the header, bio and shared-pad list and rewires the buttons. The buttons send
 * pad-creation or add-people requests and show the pb spinner, and the matching result events hide
 * it and then navigate, refresh or show a dialog. onResume must set toolbar before refresh,
 * because refresh edits the toolbar menu.
 */
package co.calbezo.main.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.activities.ChoosePadActivity;
import co.calbezo.main.activities.ContactActivity;
import co.calbezo.main.activities.CreateGroupNote;
import co.calbezo.main.activities.EditProfileActivity;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.activities.NewNoteActivity;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.APICreatePadSuccess;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.events.transport.APICreatePadFailed;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PadAddPeopleSuccess;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PeopleInfoGetSuccess;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.events.PadCreatedEvent;
import co.calbezo.main.transport.APIAddPeopleToPadFail;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.google.common.base.Joiner;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * View clicks go to the per-view listeners installed in refresh, so the class-level onClick has
 * nothing to handle.
 */
public class ProfileFragment extends ToolbarActionFragment implements View.OnClickListener {
    /**
     * Injected fields are set through ProfileFragment$$InjectAdapter and must exist before refresh
     * first runs.
     */
    @Inject
    PersonStore contactStore;
    @Inject
    SessionController sessionController;
    @Inject
    WebService webService;
    @Inject
    PadStore padStore;
    /**
     * analyticsManager records button events in the click listeners, while analytics records
     * profile views in determineUser.
     */
    @Inject AnalyticsManager analyticsManager;
    @Inject AnalyticsManager analytics;
    /**
     * View fields are bound by ProfileFragment$$ViewInjector and set back to null by its reset.
     */
    @InjectView(R.id.about_header)
    TextView aboutHeader;
    @InjectView(R.id.contact_avatar)
    AvatarHexView avatar;
    @InjectView(R.id.short_name)
    TextView shortName;
    @InjectView(R.id.full_name)
    TextView fullName;
    @InjectView(R.id.contact_time_ago)
    TextView timeAgo;
    @InjectView(R.id.contact_content)
    TextView aboutContent;
    @InjectView(R.id.about_panel)
    View aboutPanel;

    @InjectView(R.id.new_chat)
    TextView newChat;
    @InjectView(R.id.new_group)
    TextView newGroup;
    @InjectView(R.id.pb)
    View pb;

    @InjectView(R.id.new_note)
    TextView newNote;


    @InjectView(R.id.contact_pad_listing_container)
    ViewGroup padContainer;

    @InjectView(R.id.pads_header)
    TextView padsHeader;

    @InjectView(R.id.sharing_panel)
    View commonSection;

    /**
     * Recomputed by determineUser on every refresh; while it is null, refresh draws nothing past
     * the spinner state.
     */
    String personId;

    /**
     * True when the profile shown belongs to the signed-in user; it switches the edit menu item
     * and replaces the note and group actions.
     */
    private boolean isOwner = false;

    @Override
    public void initUI() {

    }

    @Override
    public boolean isSearchBarEnabled() {
        return false;
    }

    @Override
    public View.OnClickListener getToolbarAction() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayout() {
        return R.layout.profile_view;
    }

    /**
     * Clears the menu before inflating it, because inflateMenu adds items and each resume would
     * otherwise stack another copy of menu_profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be a ProfileActivity; any other host throws
        // ClassCastException here.
        toolbar = ((ProfileActivity) getActivity()).getToolbar();
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_profile);
        refresh();
    }

    /**
     * Redraws the whole profile from the stores and can be called any number of times, since each
     * pass resets views, containers and listeners instead of adding to them.
     */
    private void refresh() {
        // While the person cache is loading, only the spinner is shown; onPersonCacheLoaded calls
        // refresh again once loading ends.
        if (contactStore.isLoadingCache()) {
            pb.setVisibility(View.VISIBLE);
            return;
        } else {
            pb.setVisibility(View.GONE);
        }
        determineUser();

        if (personId == null) {
            return;
        }
        // A PersonNotFound leaves personRecord null, which sends control into the server-fetch
        // branch below.
        Person personRecord = null;
        try {
            personRecord = contactStore.getPersonById(personId);
        } catch (PersonNotFound personNotFound) {
            personNotFound.printStackTrace();
        }

        // A missing person is requested from the server with a one-element id list;
        // onPeopleInfoGetSuccess then calls refresh to draw the result.
        if (personRecord == null) {
            List<String> listPeople = new ArrayList<>();
            listPeople.add(personId);
            webService.getPeopleInfo(sessionController.getSessionToken(), listPeople);
            return;
        }

        aboutHeader.setText(String.format("About %s", personRecord.getShortName()));
        fullName.setText(personRecord.getFullName());
        // The short name is wrapped in literal quotes, so Sam is displayed as "Sam".
        shortName.setText("\"" + personRecord.getShortName() + "\"");
        Picasso.with(App.getContext()).load(personRecord.getAvatarUrl()).into(avatar);

        // An empty or null last-seen value hides the line; otherwise the getTimeAgo text is
        // lowercased and shown after "Last seen".
        if (!TextUtils.isEmpty(personRecord.getLastSeen())) {
            timeAgo.setVisibility(View.VISIBLE);
            timeAgo.setText(String.format("Last seen %s", TimeUtils.getTimeAgo(personRecord.getLastSeen()).toLowerCase()));
        } else {
            timeAgo.setVisibility(View.GONE);
        }
        // The whole about panel is hidden when there is no bio, instead of showing an empty block.
        if (TextUtils.isEmpty(personRecord.getBio())) {
            aboutPanel.setVisibility(View.GONE);
        } else {
            aboutPanel.setVisibility(View.VISIBLE);
            aboutContent.setText(personRecord.getBio());
        }

        final Person finalPersonRecord = personRecord;
        // The callback rebuilds padContainer from the list it receives and draws the empty-state
        // prompt when that list is empty.
        padStore.getCommonPads(personId, new PadStore.GetCommonPadsCallback() {
            @Override
            public void onFound(final List<Pad> commonPads) {
                // Clearing the container first keeps repeated refreshes from appending duplicate
                // rows.
                padContainer.removeAllViews();
                for (int i = 0; i < commonPads.size(); i++) {
                    // A divider goes before the first row and after every row, so two pads give
                    // divider, pad, divider, pad, divider.
                    if (i == 0) {
                        View v = getLine();
                        padContainer.addView(v);
                    }
                    final Pad pad = commonPads.get(i);
                    View padView = inflater.inflate(R.layout.profile_common_pad_layout, null);
                    TextView padTitle = (TextView) padView.findViewById(R.id.pad_title);
                    TextView subline = (TextView) padView.findViewById(R.id.pad_size);
                    int size = pad.getParticipants().size();
                    padTitle.setText(pad.getName());
                    // The member count picks its noun by size, so 1 gives "1 member" and 3 gives
                    // "3 members"; a public pad also gets a bold, colored PUBLIC after the count,
                    // rendered through Html.fromHtml.
                    Spanned text = Html.fromHtml(String.format("%s %s <font color='#999'><b>%s</b></font>",
                            String.valueOf(size),
                            (size >= 2) ? "members" : "member",
                            (pad.isPublic()) ? "PUBLIC" : ""));
                    subline.setText(text);
                    Picasso.with(App.getContext()).load(finalPersonRecord.getAvatarUrl()).into(avatar);

                    padView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The profile activity is finished first, and then GroupSelected
                            // carries the tapped pad's id on the bus to whichever component
                            // handles it.
                            getActivity().finish();
                            bus.post(new GroupSelected(pad.get_id()));
                        }
                    });
                    padContainer.addView(padView);
                    padContainer.addView(getLine());
                }

                // With no shared pads, the prompt's underlined "Create one" link requests a pad
                // whose only listed participant is this person, using the JUST_PAD intent, and
                // shows the spinner until a create result event arrives.
                if (commonPads.size() == 0) {

                    View empty = inflater.inflate(R.layout.no_common_pad_layout, null);
                    TextView emptyText = (TextView)empty.findViewById(R.id.text);
                    emptyText.setText(Html.fromHtml(String.format("You do not share any group with %s." +
                            " <u>Create one</u>", finalPersonRecord.getDisplayName())));

                    emptyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Set<String> set = new HashSet<String>();
                            set.add(finalPersonRecord.getUid());
                            webService.createPadWithParticipants(
                                    sessionController.getSessionToken(),
                                    null, null, set, CreatePadIntent.JUST_PAD);
                            pb.setVisibility(View.VISIBLE);
                        }
                    });
                    padContainer.addView(empty);
                }
            }
        });

        // The shared-pads section becomes visible only after a Person record has been found.
        commonSection.setVisibility(View.VISIBLE);

        // In owner mode the edit item is shown and opens EditProfileActivity; the listener returns
        // false for every item.
        if (isOwner) {
            personId = sessionController.getCurrentPerson().getUid();
            toolbar.getMenu().findItem(R.id.action_edit_profile).setVisible(true);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                                                   @Override
                                                   public boolean onMenuItemClick(MenuItem menuItem) {
                                                       switch (menuItem.getItemId()) {
                                                           case R.id.action_edit_profile:
                                                               Intent i = new Intent(getActivity(),
                                                                       EditProfileActivity.class);
                                                               i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                               startActivity(i);
                                                               break;
                                                       }
                                                       return false;

                                                   }
                                               }
            );
        } else {
            toolbar.getMenu().findItem(R.id.action_edit_profile).setVisible(false);
        }

        // The exclusive common pad id is captured once per refresh: when it is non-null, chat and
        // note reuse it, and when it is null they offer to create a new pad.
        final String exclusiveCommonPad = padStore.getExclusiveCommonPad(personRecord.getUid());
        // These final aliases all point to the same Person; they exist because personRecord is
        // assigned more than once and so cannot be captured directly by the anonymous classes.
        final Person finalPersonRecord1 = personRecord;
        final Person finalPersonRecord3 = personRecord;

        newChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PROFILE_START_CHAT.getId());
                // A chat opens straight into the existing pad; otherwise the dialog's Continue
                // button requests a new pad with the CHAT intent, and onAPICreatePadSuccess later
                // opens it.
                if (exclusiveCommonPad != null) {
                    Intent i = new Intent(App.getContext(), ChatActivity.class);
                    i.putExtra(PadNotesListingFragment.PAD_KEY, exclusiveCommonPad);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getActivity().startActivity(i);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Create Group");
                    builder.setMessage(String.format("A new conversation will be created for %s and you for private messages",
                            finalPersonRecord3.getDisplayName()));
                    builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Set<String> set = new HashSet<String>();
                            set.add(finalPersonRecord1.getUid());
                            webService.createPadWithParticipants(
                                    sessionController.getSessionToken(),
                                    null, null, set, CreatePadIntent.CHAT);
                            pb.setVisibility(View.VISIBLE);
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

        final Person finalPersonRecord2 = personRecord;
        final Person finalPersonRecord4 = personRecord;

        newNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PROFILE_START_NOTE.getId());

                // A note on the existing pad is requested over the bus at once; otherwise Continue
                // requests a pad with the NOTE intent, and onAPICreatePadSuccess posts
                // CreateGroupNote for it.
                if (exclusiveCommonPad != null) {
                    bus.post(new CreateGroupNote(exclusiveCommonPad));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Create Group");
                    builder.setMessage(String.format("A new conversation will be created for %s and you to share a note",
                            finalPersonRecord4.getDisplayName()));
                    builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Set<String> set = new HashSet<String>();
                            set.add(finalPersonRecord2.getUid());
                            webService.createPadWithParticipants(
                                    sessionController.getSessionToken(),
                                    null, null, set, CreatePadIntent.NOTE);
                            pb.setVisibility(View.VISIBLE);
                        }
                    });

                    builder.show();
                }
            }
        });

        // The default text and listener are set here for a contact's profile; the owner block
        // below replaces both.
        newGroup.setText("Add to a group");
        final Person finalPersonRecord5 = personRecord;
        newGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PROFILE_ADD_TO_GROUP.getId());
                Intent it = new Intent(App.getContext(), ChoosePadActivity.class);
                it.putExtra("title", "Add " + finalPersonRecord5.getFullName() + " to...");
                // The chooser result comes back through onActivityResult under
                // CHOOSE_PAD_REQUEST_CODE.
                startActivityForResult(it, CHOOSE_PAD_REQUEST_CODE);
            }
        });

        // Chat and note are offered only for a person whose record reports isExposed.
        if (!personRecord.isExposed()) {
            newChat.setVisibility(View.GONE);
            newNote.setVisibility(View.GONE);
        } else {
            newChat.setVisibility(View.VISIBLE);
            newNote.setVisibility(View.VISIBLE);
        }

        // Runs after the exposure check, so the owner always sees note and never sees chat;
        // setOnClickListener replaces the listeners installed above.
        if (isOwner) {
            newChat.setVisibility(View.GONE);
            newGroup.setText("Create a group");
            newNote.setVisibility(View.VISIBLE);
            newNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PROFILE_OWNER_NEW_NOTE.getId());
                    // The user's own pad id goes into the shared PendingChooseWorkplace selection
                    // before NewNoteActivity starts.
                    PendingChooseWorkplace.getInstance().setPadSelected(padStore.getMyPadId());
                    Intent i = new Intent(App.getContext(), NewNoteActivity.class);
                    i.putExtra("referrer", "My Profile");
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });

            newGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PROFILE_OWNER_NEW_GROUP.getId());
                    // The owner's new group is named "New Conversation" and is requested with an
                    // empty participant set and the JUST_PAD intent.
                    webService.createPadWithParticipants(
                            sessionController.getSessionToken(),
                            "New Conversation", "", new HashSet<String>(), CreatePadIntent.JUST_PAD
                    );
                    pb.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Store and server updates each trigger a full refresh, so the screen follows the latest
     * person data.
     */
    @Subscribe
    public void onPeopleInfoGetSuccess(PeopleInfoGetSuccess e) {
        refresh();
    }

    @Subscribe
    public void onPeopleInfoChanged(PersonStoreUpdated e) {
        refresh();
    }

    /**
     * A created pad hides the spinner and closes the profile activity.
     */
    @Subscribe
    public void onPadCreatedEvent(PadCreatedEvent e) {
        pb.setVisibility(View.GONE);
        getActivity().finish();
    }

    /**
     * CHAT opens the new pad in ChatActivity and NOTE posts CreateGroupNote for it; any other
     * intent, such as JUST_PAD, only leads to the refresh below.
     */
    @Subscribe
    public void onAPICreatePadSuccess(APICreatePadSuccess e) {
        switch (e.createPadIntent) {
            case CHAT:
                Intent i = new Intent(App.getContext(), ChatActivity.class);
                i.putExtra(PadNotesListingFragment.PAD_KEY, e.pad.get_id());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(i);
                break;
            case NOTE:
                bus.post(new CreateGroupNote(e.pad.get_id()));
                break;
        }

        pb.setVisibility(View.GONE);
        refresh();
    }

    /**
     * Otto delivers each APICreatePadFailed to both subscriber methods here, and both hide the
     * spinner; only the second one shows a dialog.
     */
    @Subscribe
    public void onAPICreatePadFailed(APICreatePadFailed e) {
        pb.setVisibility(View.GONE);
    }

    @Subscribe public void onPersonCacheLoaded(PersonCacheLoaded e) {
        refresh();
    }

    @Subscribe
    public void APICreatePadFailed(APICreatePadFailed e){
        // getActivity is null once the fragment is detached, and a dialog needs an activity
        // context, so the handler stops early.
        if (getActivity() == null)
            return;
        pb.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Cannot create a group.");
        builder.setMessage("Try again later.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Subscribe
    public void onAPIAddPeopleToPadFail(APIAddPeopleToPadFail e){
        if (getActivity() == null)
            return;
        pb.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Cannot add to group.");
        builder.setMessage("Try again later.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null pad in PendingChooseWorkplace means nothing was chosen, so no request is sent.
        if (requestCode == CHOOSE_PAD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The chooser's pick is read from the PendingChooseWorkplace singleton; the result
            // Intent's data is not consulted.
            String padId = PendingChooseWorkplace.getInstance().getPadSelected();
            if (padId != null) {
                Set<String> set = new HashSet<String>();
                // The person shown on this profile becomes the single member added to the chosen
                // pad.
                set.add(personId);
                webService.addPeopleToPad(sessionController.getSessionToken(),
                        padId, set);
                pb.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onPadAddPeopleSuccess(PadAddPeopleSuccess e) {
        if (getActivity() == null)
            return;
        pb.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        try {
            // The message names the person and the pad by looking both up again in the stores; if
            // PersonNotFound is thrown, the dialog is still shown, titled "Success", without a
            // message.
            builder.setMessage(contactStore.getPersonById(personId).getFullName() + " is added to " + padStore.getPadById(e.pid).getFullName());
        } catch (PersonNotFound personNotFound) {
            personNotFound.printStackTrace();
        }
        builder.setTitle("Success");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Builds a one-pixel-high divider that spans the full width, used between rows in
     * padContainer.
     */
    private View getLine() {
        View v = new View(App.getContext());
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        v.setBackgroundColor(Color.parseColor("#CCCCCC"));
        return v;
    }

    /**
     * Switches the system audio mode to in-call and routes audio output to the speaker.
     */
    private void TurnSpeakerphoneOn() {
        AudioManager audioManager = (AudioManager) App.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Ties startActivityForResult in the add-to-group listener to the check in onActivityResult;
     * it must stay distinct from any other request code the fragment uses.
     */
    public static final int CHOOSE_PAD_REQUEST_CODE = 1009;
    public static final String CONFIRM_EXIT_DIALOG_TAG = "confirmNewNoteExitDialog";

    public interface ProfileFragmentImpl {
        public void viewProfile(String pid);

        public void editProfile();
    }

    /**
     * Joins participant full names with ", " and turns the last comma into " and"; for Ann, Bo and
     * Cy, "Ann, Bo, Cy" becomes "Ann, Bo and Cy", while a single name has no comma and is returned
     * unchanged. Names are collected in a HashSet, so their order is not fixed and identical names
     * appear once.
     */
    private String getParticipantNames(Pad pad) {
        Set<String> partcipantsString = pad.getParticipants();
        Set<String> partcipantsPerson = new HashSet<String>();

        for (String id : partcipantsString) {
            Person p = null;
            try {
                p = contactStore.getPersonById(id);
            } catch (PersonNotFound personNotFound) {
                personNotFound.printStackTrace();
            }
            partcipantsPerson.add(p.getFullName());
        }

        String displayPeople = (Joiner.on(", ").join(partcipantsPerson));
        int lastCommaPos = displayPeople.lastIndexOf(",");
        if (lastCommaPos != -1) {
            String lastName = displayPeople.substring(lastCommaPos + 1);
            String firstPart = displayPeople.substring(0, lastCommaPos);
            displayPeople = (firstPart + " and" + lastName);
        }

        return displayPeople;
    }

    /**
     * Without arguments this is the user's own profile. With arguments the id comes from
     * CONTACT_ID_KEY and is still owner mode if it matches the signed-in user.
     */
    private void determineUser() {
        // Reset on each call so that owner mode from an earlier profile cannot carry over.
        isOwner = false;
        if (getArguments() != null) {
            personId = getArguments().getString(ContactActivity.CONTACT_ID_KEY);
        } else {
            personId = sessionController.getCurrentPerson().getUid();
            isOwner = true;
        }

        if (personId != null) {
            // A contact id equal to the signed-in user's uid also counts as owner mode.
            if (personId.equals(sessionController.getCurrentPerson().getUid())) {
                isOwner = true;
            }

            if (isOwner) {
                analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.MY_PROFILE_VIEWED.getId());
                // Only the owner's view relabels the pads header.
                padsHeader.setText("YOUR GROUPS");
            } else {
                HashMap map = new HashMap();
                map.put("profile_viewed_id", personId);
                analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PROFILE_VIEWED.getId());
            }
        }
    }

    /**
     * Adds one 37 dp square hex avatar per participant, skipping null entries in the list from
     * padStore.getParticipants.
     */
    private void fillAvatarsIntoPadContainer(Pad pad, LinearLayout avatarContainer) {
        for (Person participant : padStore.getParticipants(pad, contactStore)) {
            if (participant != null) {
                String avatarUrl = participant.getAvatarUrl();
                AvatarHexView avatar = new AvatarHexView(App.getContext());
                int width = UIHelper.dpToPx(37);
                avatar.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                Picasso.with(App.getContext()).load(avatarUrl).into(avatar);
                avatarContainer.addView(avatar);
            }
        }
    }

}
