/*
 * A "share with" screen where the user picks a target from tabs: a ViewPager whose pages are kept
 * in step with a MaterialTabHost, both built once in initUI. The pending choice lives in the
 * PendingChooseWorkplace singleton, which the toolbar's Save, Discard and done actions persist or
 * reset. The intent's "action" extra sets the mode: "chat" or "note" shows only the Groups page,
 * and when a PadSelected event arrives the screen either opens ChatActivity with the carried body
 * and image, or asks the web service to copy a note. In note mode the result returns as an
 * APINoteCreated bus event, which shows a toast and goes back.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PadSelected;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.fragments.ContactLookupFragment;
import co.calbezo.main.fragments.CreatePeopleListFragmentSelected;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.fragments.tab.ChooseTabPagerAdapter;
import co.calbezo.main.model.Note;
import co.calbezo.main.transport.APINoteCreated;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.widget.FragmentHelper;

import com.squareup.otto.Subscribe;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseDualActivity extends BaseActivity implements MaterialTabListener, CreatePeopleFragmentImpl {
    @InjectView(R.id.host) MaterialTabHost tabHost;
    @InjectView(R.id.pager) protected ViewPager pager;
    @InjectView(R.id.pb) View pb;
    @InjectView(R.id.simple_toolbar) Toolbar toolbar;

    /**
     * Created only on the first initUI call; the null check keeps a repeat call from attaching a
     * second adapter and adding the tabs twice.
     */
    private ChooseTabPagerAdapter mAdapter;
    /**
     * Read from the "body" and "image" intent extras at the end of initUI and forwarded unchanged
     * to ChatActivity in onPadSelected.
     */
    String chatBody;
    Uri imgUri;

    @Inject AnalyticsManager analyticsManager;
    @Inject
    WebService webService;


    @Override
    public int getLayout() {
        return R.layout.choose_dual_fragment_container;
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);

        // Default colour, kept when the selected pad is the user's own pad or when the pad lookup
        // throws, since the catch leaves it untouched.
        int color = Color.parseColor("#8f1e78");
        try {
            // Example: if the pending selection equals padStore.getMyPadId(), the default colour
            // is kept; any other pad id takes that pad's colour.
            if (!TextUtils.equals(PendingChooseWorkplace.getInstance().getPadSelected(), padStore.getMyPadId())) {
                color = padStore.getPadById(PendingChooseWorkplace.getInstance().getPadSelected()).getColor();
            }
        } catch (Exception e) {

        }

        // Window.setStatusBarColor exists only from API 21, so older devices keep their status bar
        // and only the toolbar is tinted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(UIHelper.getTintedColor(color));
        }
        toolbar.setBackgroundColor(color);
        // Publishes the chosen colour on the bus so subscribers can follow the same tint.
        bus.post(new StatusBarColorChanged(color));

        new ArrayList<>(PendingChooseWorkplace.getInstance().getPendingPeople());
        // The back arrow asks first: Save persists the pending choice and Discard resets it. Both
        // then call onBackPressed, which may only close an open suggestion view.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChooseDualActivity.this, R.style.AppCompatAlertDialogStyle);

                builder.setMessage("Do you wish to save changes?");
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        PendingChooseWorkplace.getInstance().save();
                        onBackPressed();
                    }
                });

                builder.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        PendingChooseWorkplace.getInstance().reset();
                        onBackPressed();
                    }
                });

                builder.show();
            }
        });


        // Clearing first means a repeated initUI does not add the done menu items a second time.
        toolbar.getMenu().clear();

        toolbar.inflateMenu(R.menu.menu_done);


        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    // In chat-share mode the screen stays open after saving, and leaving is up to
                    // the PadSelected handling. Returning false leaves the click unconsumed.
                    case R.id.action_save:
                        PendingChooseWorkplace.getInstance().save();

                        if (!isShareToChatIntent()) {
                            onBackPressed();
                        }
                        break;
                }
                return false;
            }
        });

        toolbar.setTitle("Share with...");

        if (mAdapter == null) {
            // Page count: 1 in chat- or note-share mode, otherwise 2. For example, action "note"
            // gives one page and only the Groups tab.
            mAdapter = new ChooseTabPagerAdapter(getSupportFragmentManager(),
                    isShareToChatIntent() || isShareNoteIntent() ? 1 : 2);

            pager.setAdapter(mAdapter);

            // Swiping a page selects the matching tab, and onTabSelected moves the pager when a
            // tab is tapped, so both stay in step.
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabHost.setSelectedNavigationItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });



            tabHost.addTab(
                    tabHost.newTab()
                            .setText("Groups")
                            .setTabListener(this)
            );

            // The Contacts tab is added only in normal mode, matching the two-page adapter there.
            if (!isShareToChatIntent() && !isShareNoteIntent()) {
                tabHost.addTab(
                        tabHost.newTab()
                                .setText("Contacts")
                                .setTabListener(this)
                );
            }
        }


        // Tab colours are reapplied on every call, even when the adapter already existed, so they
        // follow the latest pad colour.
        tabHost.setPrimaryColor(UIHelper.getTintedColor(color));
        tabHost.setAccentColor(Color.parseColor("#ffffff"));
        tabHost.setTextColor(Color.parseColor("#FFFFFF"));
        pager.setCurrentItem(0);

        chatBody = getIntent().getStringExtra("body");
        imgUri = getIntent().getParcelableExtra("image");
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onTabSelected(MaterialTab tab) {
        // Position 1 is the Contacts tab. Selecting it posts CreatePeopleListFragmentSelected, and
        // any other tab hides the soft keyboard instead.
        pager.setCurrentItem(tab.getPosition());

        if (tab.getPosition() == 1) {
            bus.post(new CreatePeopleListFragmentSelected());

        } else {
            KeyboardUtil.hideKeyboard(this);
        }
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {
        pager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }

    @Override
    public void setParticipants(List<String> people) {

    }


    /**
     * Opens a ContactLookupFragment in the overlay container, with the calling fragment recorded
     * as its target and request code -1.
     */
    @Override
    public void lookupContact(Fragment callingFragment) {
        ContactLookupFragment fragment = new ContactLookupFragment();
        fragment.setTargetFragment(callingFragment, -1);
        FragmentHelper.replace(this, fragment, R.id.overlay_fragment_container, TransitionEffect.NONE, false);
    }

    /**
     * While PendingChooseWorkplace reports the suggestion view open, back only posts
     * CloseSuggestionView. The activity itself goes back only once the view is closed.
     */
    @Override
    public void onBackPressed() {
        if(PendingChooseWorkplace.getInstance().isSuggesitonViewOn()){
            bus.post(new CloseSuggestionView());
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Chat mode starts ChatActivity with the selected pad id, body and image. Note mode looks up
     * the note named by the "nid" extra. Normal mode does nothing here.
     */
    @Subscribe
    public void onPadSelected(PadSelected e) {
        if (isShareToChatIntent()) {
            Intent i = new Intent(App.getContext(), ChatActivity.class);
            i.putExtra(PadNotesListingFragment.PAD_KEY, PendingChooseWorkplace.getInstance().getPadSelected());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("body", chatBody);
            i.putExtra("image", imgUri);

            startActivity(i);
        } else if (isShareNoteIntent()) {
            String nid = getIntent().getStringExtra("nid");
            String padId = PendingChooseWorkplace.getInstance().getPadSelected();

            Note note = noteStore.getNoteById(nid);

            // A missing pad selection or an unknown note id shows an error whose OK goes back, and
            // no request is sent.
            if (padId == null || note == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

                builder.setMessage("An error has occurred.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onBackPressed();
                    }
                });
                builder.show();
            } else {
                webService.createNewNote(sessionController.getSessionToken(), padId, note.getName(), note.getPlainText(), false);

                // The spinner stays visible until the APINoteCreated event arrives and the screen
                // goes back.
                pb.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onAPINoteCreated(APINoteCreated e) {
        // Example: note "Plan" sent to pad "Team" with isNew false gives "A copy of your note,
        // Plan, has been shared to Team". With isNew true it reads "Plan was created in Team".
        String message = "A copy of your note, " + e.note.getName() + ", has been shared to " + padStore.getPadById(e.note.pad).getDisplayName();
        if (e.isNew) {
            message = e.note.getName() + " was created in " + padStore.getPadById(e.note.pad).getDisplayName();
        }

        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }


    /**
     * True only when the "action" extra equals "chat". A missing extra gives false, because the
     * null check runs before equals.
     */
    public boolean isShareToChatIntent() {
        return getIntent().getStringExtra("action") != null && getIntent().getStringExtra("action").equals("chat");
    }

    /**
     * Same test as isShareToChatIntent, but for the value "note".
     */
    public boolean isShareNoteIntent() {
        return getIntent().getStringExtra("action") != null && getIntent().getStringExtra("action").equals("note");
    }
}
