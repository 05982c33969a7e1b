/*
 * Shows one pad as swipeable pages: a chat page, a notes listing, and one page per open note id in
 * activeNotes, with a tab strip kept in step with the pager. initUI and later bus events call
 * refreshPager. If PadStore already has the pad, refreshPager builds the adapter and tabs;
 * otherwise it starts a fetch and shows the progress view, and onPadsFetched then retries or
 * warns. The Otto bus carries status bar colour, coach and close-tab events, and padId, read from
 * the arguments, is the state every method shares.
 */
package co.calbezo.main.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.activities.PadHomeActivity;
import co.calbezo.main.activities.ShowCoach;
import co.calbezo.main.activities.StatusBarColorChanged;
import co.calbezo.main.activities.ViewMembersActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;

import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PadHomeFragment extends NavigationTabFragment {

    @InjectView(R.id.fragment_pager)
    ViewPager pager;

    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;

    @InjectView(R.id.pb)
    View pb;

    PadPagerAdapter padPagerAdapter;

    @Inject
    PadStore padStore;
    @Inject
    AnalyticsManager analyticsManager;

    String padId;
    @Inject
    NoteStore noteStore;


    @Inject
    WebService webService;

    @Inject
    SessionController sessionController;
    @Inject
    PersonStore personStore;

    /**
     * Stays true until refreshPager has found the pad once; after that, onPadsFetched ignores
     * fetch results.
     */
    boolean startedWithNoPadFound = true;

    /**
     * Note ids shown after the two fixed pages: page i, for i of 2 or more, shows
     * activeNotes.get(i - 2).
     */
    List<String> activeNotes = new ArrayList<>();
    /**
     * Fragments made by getItem, keyed by page position and dropped again in destroyItem.
     */
    HashMap<Integer, Fragment> mPageReferenceMap = new HashMap<>();

    @Override
    public int getLayout() {
        return R.layout.pad_home_swipe;
    }

    @Override
    @DebugLog
    public void onResume() {
        super.onResume();
        setColor();
        bus.post(new ShowCoach());
    }

    @Override
    public void handleIntent(Intent i) {

    }

    /**
     * Resolves the pad id from the arguments, falling back to the user's own pad when the key is
     * absent, and posts that pad's start colour for the status bar. The user's own pad gets the
     * fixed UIHelper colour instead. If no id exists or the pad is not loaded yet, nothing is
     * posted.
     */
    public void setColor() {
        Bundle b = getArguments();
        if (b != null) {
            padId = b.getString(PadHomeActivity.PAD_ID_KEY);
        }

        if (padId == null) {
            padId = padStore.getMyPadId();
            // With no own pad either, the status bar is left as it is.
            if (padId == null) {
                return;
            }
        }

        Pad pad = padStore.getPadById(padId);

        if (pad != null) {
            int padColor = pad.getColors().primary.getStartColor();
            if (padId.equals(padStore.getMyPadId())) {
                padColor = UIHelper.getMyPadColor();
            }

            bus.post(new StatusBarColorChanged(padColor));

        }

    }

    @Override
    public void onPageSelected() {
        //nothing happens when this tab is selected
    }

    @Override
    public void initUI() {

        // Re-reading the argument here discards any fallback id that setColor stored in padId.
        padId = getArguments().getString(PadHomeActivity.PAD_ID_KEY);

        // Opens on the chat page, position 0.
        refreshPager(0);

    }

    @Subscribe
    public void onPadsFetched(PadsFetched e) {

        // Acts only while the pad has not been shown. A pad id still unknown to the store after
        // the fetch brings up the warning; otherwise a newly found pad triggers a rebuild. A null
        // padId skips the warning and waits for foundNewPad.
        if (startedWithNoPadFound) {
            if (padId != null && padStore.getPadById(padId) == null) {
                warnPadNotFound();
            } else {
                if (e.foundNewPad) {
                    initUI();
                }

            }
        }


    }

    /**
     * Whether the user taps OK or cancels, the dismiss listener finishes the host activity, so the
     * screen does not stay open on a missing pad.
     */
    private void warnPadNotFound() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Group not found for user");
        builder.setMessage("You may no longer part of this group.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dlg = builder.show();
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        dlg.setCancelable(true);
    }

    /**
     * Rebuilds the pager from scratch, with a new adapter and cleared tabs, then moves to the page
     * selected. If the pad is missing, it only starts a fetch and shows the progress view, leaving
     * the pager untouched.
     */
    private void refreshPager(int selected) {

        pb.setVisibility(View.GONE);
        padPagerAdapter = new PadPagerAdapter(getChildFragmentManager());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.removeAllTabs();

        Pad pad = padStore.getPadById(padId);
        if (pad != null) {

            startedWithNoPadFound = false;

            // Unselected tabs use the pad colour at 70 percent alpha, and the selected tab uses
            // the full colour.
            tabLayout.setTabTextColors(UIHelper.getAlphaColor(pad.getColor(), 0.7f), padStore.getPadById(padId).getColor());
            tabLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
            pager.setAdapter(padPagerAdapter);

            // Only the two fixed pages get tabs, so note pages beyond position 1 are reached by
            // swiping alone.
            tabLayout.addTab(tabLayout.newTab().setText("Pings"));
            tabLayout.addTab(tabLayout.newTab().setText("Notes"));
            // Keeps up to ten pages on each side of the current one alive, so open notes are not
            // destroyed while swiping among them.
            pager.setOffscreenPageLimit(10);

            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Tab syncing and page callbacks run only for positions that have a tab, which
                    // are 0 and 1.
                    if (tabLayout.getTabCount() > position) {
                        tabLayout.getTabAt(position).select();

                        //fetch the fragment shown at this position
                        Fragment fragment = (Fragment) padPagerAdapter.instantiateItem(pager, position);
                        if (fragment instanceof ViewNoteFragment) {
                            ((ViewNoteFragment) fragment).onPageSelected();
                        }
                        if (fragment instanceof ChatFragment) {
                        }
                        if (fragment instanceof PadNotesListingFragment) {
                            ((PadNotesListingFragment) fragment).onPageSelect();
                        }
                    }

                }


                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Uses the selected position rather than the tab argument; the smooth scroll
                    // then fires onPageSelected, which selects the same tab again.
                    pager.setCurrentItem(tabLayout.getSelectedTabPosition(), true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            pager.setCurrentItem(selected);

        } else {
            // onPadsFetched picks up the next PadsFetched event and, while startedWithNoPadFound
            // is still true, retries through initUI or warns.
            padStore.fetch();
            pb.setVisibility(View.VISIBLE);

        }

    }


    @Subscribe
    public void onChatPostClicked(PostInChatClicked e) {
        //post button clicked from a chat page.
        //scroll to the notes page
        pager.setCurrentItem(1, true);
    }

    @Subscribe
    public void onCloseTab(CloseTab e) {
        // A null adapter means the pager was never built, so there is no page to close.
        if (padPagerAdapter != null) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            activeNotes.remove(e.noteId);
            // getCount shrinks by one, so the rebuild drops the note's page, and the user lands on
            // the notes listing.
            refreshPager(1);
        }

    }

    public String getPadId() {
        return padId;
    }

    /**
     * Manages the group's people: selects this pad in PendingChooseWorkplace and opens its
     * members, from where more can be added.
     */
    public void choosePeople() {
        PendingChooseWorkplace.getInstance().setPadSelected(padId);
        startActivity(new Intent(getActivity(), ViewMembersActivity.class));
    }

    public class PadPagerAdapter extends FragmentStatePagerAdapter {


        public PadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * After the base class saves and detaches the page, a page whose position is now past the
         * end is also removed from its fragment manager, so it does not come back. The cached
         * reference is dropped either way. Example: with three open notes, closing one shrinks the
         * count from 5 to 4, so a page at position 4 is removed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            super.destroyItem(container, position, object);
            if (position >= getCount()) {

                FragmentManager manager = ((Fragment) object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment) object);
                trans.commit();

            }

            mPageReferenceMap.remove(position);

        }


        public Fragment getFragment(int key) {
            return mPageReferenceMap.get(key);
        }

        /**
         * Positions 0 and 1 get the pad id under PAD_KEY plus a one-based page number, and
         * position 1 also stores it under pad_id. Every other position opens the note at
         * activeNotes.get(i - 2); for example, position 3 shows the second open note.
         */
        @Override
        public Fragment getItem(final int i) {
            Fragment f;
            switch (i) {
                case 0:
                    f = new ChatFragment();
                    Bundle bundle0 = new Bundle();
                    bundle0.putString(PadNotesListingFragment.PAD_KEY, padId);
                    f.setArguments(bundle0);
                    bundle0.putInt("page", i + 1);
                    f.setArguments(bundle0);
                    break;
                case 1:

                    f = new PadNotesListingFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("pad_id", padId);

                    bundle1.putString(PadNotesListingFragment.PAD_KEY, padId);
                    bundle1.putInt("page", i + 1);
                    f.setArguments(bundle1);
                    break;
                default:
                    f = new ViewNoteFragment();
                    Bundle bundler = new Bundle(1);
                    bundler.putString(NoteActivity.NOTE_ID_KEY, activeNotes.get(i - 2));
                    f.setArguments(bundler);
                    break;
            }

            mPageReferenceMap.put(i, f);
            return f;
        }

        @Override
        public int getCount() {
            // Two fixed pages plus one per open note, so three open notes give five pages.
            return activeNotes.size() + 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "Pings";
                    break;
                case 1:
                    title = "Notes";
                    break;
                default:
                    // Any failure, such as a note no longer in the store, leaves the title empty.
                    try {
                        title = noteStore.getNoteById(activeNotes.get(position - 2)).getName();
                    } catch (Exception ignored) {
                    }
                    break;
            }


            return title;

        }
    }
}
