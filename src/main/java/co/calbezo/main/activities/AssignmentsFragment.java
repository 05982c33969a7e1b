/*
 * A navigation tab that requests the assigned notes from noteStore with itself as the callback and
 * redraws the list when they arrive. Updates are posted to the main looper, which replaces the
 * adapter and toggles the empty view. Otto success events reload the list, and failure events show
 * a dialog whose OK button reloads it.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.NotesListRecyclerAdapter;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.transport.APINoteStatusFailed;
import co.calbezo.main.transport.NoteStatusSuccess;

import com.squareup.otto.Subscribe;
import com.tonicartos.superslim.LayoutManager;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Navigation tab that lists the notes assigned to the current user.
 */
public class AssignmentsFragment extends NavigationTabFragment implements NoteStore.GetNotesCallBack {
    @Inject
    AnalyticsManager analyticsManager;

    @InjectView(R.id.assignments_recycler)
    RecyclerView recycler;
    @InjectView(R.id.empty_view)
    View emptyView;
    NotesListRecyclerAdapter assignmentAdapter;
    /**
     * Raw list shared with each adapter built from it, so it is cleared and refilled in place
     * rather than replaced.
     */
    protected List currentList = new ArrayList();

    @Inject
    NoteStore noteStore;

    @Inject
    SessionController sessionController;

    @Override
    public int getLayout() {
        return R.layout.layout_assignment_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a view event for the current person each time the tab resumes, not only on first
        // display.
        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.VIEW_MY_ASSIGNMENTS.getId());
    }

    @Override
    public void initUI() {
        // Gives the recycler a layout manager before the first load arrives.
        recycler.setLayoutManager(new LayoutManager(getActivity()));
        getNotes();
    }

    /**
     * The single reload path, used by initUI, the success event and the failure dialog's OK
     * button.
     */
    public void getNotes() {
        noteStore.getAssignedNotes(this);
    }

    @DebugLog
    @Override
    public void onNotesLoaded(final List notes) {
        // Posting to the main looper runs the view updates on the UI thread whichever thread
        // delivers the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A new count gets a fresh layout manager. currentList starts empty, so an empty
                // first result (0 == 0) keeps the one initUI set.
                if (currentList.size() != notes.size()) {
                    assignmentAdapter = new NotesListRecyclerAdapter(getActivity(), currentList, Color.parseColor("#76bf56"), true);
                    recycler.setLayoutManager(new LayoutManager(getActivity()));
                    recycler.setAdapter(assignmentAdapter);
                    recycler.setPadding(0, 0, 0, 0);
                }

                currentList.clear();
                currentList.addAll(notes);

                // Only the empty view's visibility changes; the recycler stays visible either way.
                if (notes.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                // Runs on every load, so any adapter built in the count-change branch above is
                // replaced at once.
                assignmentAdapter = new NotesListRecyclerAdapter(getActivity(), currentList, Color.parseColor("#76bf56"), true);
                recycler.setAdapter(assignmentAdapter);
            }
        });
    }

    @Override
    public void handleIntent(Intent i) {

    }

    @Override
    public void onPageSelected() {

    }

    @Subscribe
    public void onNoteStatusSuccess(NoteStatusSuccess ns) {
        getNotes();
    }

    @Subscribe
    public void onNoteStatusFailed(APINoteStatusFailed nf) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage("Status change failed. Please try again later.");
        // Not cancelable, so OK is the only way out, and it always triggers a reload.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                getNotes();
            }
        });

        builder.show();
    }
}
