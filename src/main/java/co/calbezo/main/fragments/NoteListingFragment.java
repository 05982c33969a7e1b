/*
 * Shows the user's notes in a list and opens the tapped note in NoteActivity. initUI creates the
 * adapter once, requests the notes from WebService and attaches the adapter. After that, onResume
 * and the bus events for a fetched note list or a single fetched note only tell the adapter to
 * redraw. The events' payloads are not read.
 */
package co.calbezo.main.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.adapters.NotesListAdapterOld;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.NoteMetaGetSuccess;
import co.calbezo.main.transport.APIGetSingleNoteSuccess;
import co.calbezo.main.transport.WebService;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Lists the notes of the current user.
 */
public class NoteListingFragment extends BaseFragment {

    @InjectView(R.id.notes_list_view)
    ListView listView;

    @Inject
    WebService webService;

    @Inject
    SessionController sessionController;

    @Inject
    AnalyticsManager analytics;

    NotesListAdapterOld adapter;

    public static final String CONFIRM_EXIT_DIALOG_TAG = "confirmNewNoteExitDialog";

    @Override
    public int getLayout() {
        return R.layout.notes_listing_fragment_content;
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.NOTES_LIST_VIEWED.getId());
        // Passing null works because onNotesUpdated ignores its argument.
        onNotesUpdated(null);
    }

    @Override
    public void initUI() {
        if (adapter == null) {
            adapter = new NotesListAdapterOld(App.getContext());
        }
        webService.getNotes(sessionController.getSessionToken());
        // The empty header shifts list positions by one, which the click handler undoes with
        // position - 1. For example, tapping the first note gives position 1 and item 0.
        listView.addHeaderView(new View(App.getContext()));
        listView.addFooterView(new View(App.getContext()));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(App.getContext(), NoteActivity.class);
                i.putExtra(NoteActivity.NOTE_ID_KEY, adapter.getItem(position - 1)._id);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(i);
            }
        });

        listView.requestFocus();

    }

    /**
     * the notes list has been received, so update the listings
     */
    @Subscribe
    public void onNotesUpdated(NoteMetaGetSuccess getSuccess) {
        // adapter is null until initUI runs, so events that arrive earlier are ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.requestLayout();
        }
    }

    /**
     * a single note has been updated, so refresh our listing.
     */
    @Subscribe
    public void onAPIGetSingleNoteSuccess(APIGetSingleNoteSuccess e) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.requestLayout();
        }
    }

}
