/*
 * Fragment that shows one note by id: its HTML text rendered into a text view as a preview, and a
 * WebView that loads the note's web page for editing. initUI reads the id from the arguments and
 * passes it to setNoteId, which resets the WebView, logs a read, wires the toolbar menu and body
 * taps, loads the note page and asks the server for a fresh copy. Results arrive as Otto bus
 * events: note fetched, fetch failed, renamed and deleted. Their handlers compare the event's id
 * with noteId before redrawing. isLoaded and pendingEdit let a tap on the body before the page has
 * loaded open the keyboard once onPageFinished fires.
 */
package co.calbezo.main.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.MyTagHandler;
import co.calbezo.main.R;
import co.calbezo.main.SpannedTextView;
import co.calbezo.main.activities.BaseActivity;
import co.calbezo.main.activities.ChoosePadActivity;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.AssignState;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.navigation.LoadParam;
import co.calbezo.main.store.DeleteNoteSuccess;
import co.calbezo.main.store.NoteGetFail;
import co.calbezo.main.store.NoteGetSuccess;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.DeleteNoteFail;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.CalbezoUserView;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.widget.CustomToast;

import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ViewNoteFragment extends BaseFragment {

	public static final String CONFIRM_EXIT_DIALOG_TAG = "confirmNewNoteExitDialog";

    /**
     * The views below are bound by the generated view injector; they are null before binding and
     * after its reset.
     */
    @InjectView(R.id.view_note_web_view)
    WebView webView;
    @InjectView(R.id.view_note_root_layout)
    View rootLayout;

    @InjectView(R.id.assignment_container)
    View assignmentContainer;
    @InjectView(R.id.assignment_inner)
    LinearLayout assignmentInner;
    @InjectView(R.id.assignment_right)
    View assignmentArrowRight;
    @InjectView(R.id.check)
    View check;

    @InjectView(R.id.view_note_body)
    SpannedTextView body;

    /**
     * The stores and services below are filled by the generated inject adapter.
     */
    @Inject
    PadStore padStore;
    @Inject
    PersonStore personStore;
    @Inject
    SessionController sessionController;
    @Inject
    NoteStore noteStore;
    @Inject
    WebService webService;
    @Inject
    AnalyticsManager analyticsManager;

    @InjectView(R.id.pb)
    View pb;

    /**
     * Passed to populateParticipants in refreshUI together with the note's pad id.
     */
    public CalbezoUserView[] avatars2;

    private boolean editMode;
    boolean isEditMode = false;

    String noteId;

    Note note = null;

    int lastYPos = 0;

    /**
     * Y position of the last finger lift on the body, relative to the body view, recorded by its
     * touch listener in setNoteId.
     */
    float lastTappedBodyPosition;

    boolean avatarVisible = true;
    int currentY = 0;
    /**
     * Set by onPageFinished. showEdit uses it to choose between opening the keyboard at once and
     * deferring through pendingEdit.
     */
    boolean isLoaded = false;
    /**
     * Set by showEdit when editing is requested before the page has loaded. onPageFinished clears
     * it and then opens the keyboard, so a deferred request runs only once.
     */
    boolean pendingEdit = false;
    String oldPadId = null;
    Set<String> participants = new HashSet<>();

    /**
     * Taken from the host BaseActivity in setNoteId, which casts the activity and so requires it
     * to be a BaseActivity. It stays null until then, and onNotesUpdatedEvent checks for that.
     */
    Toolbar toolbar;

    @Override
    public int getLayout() {
        return R.layout.view_note_view;
    }

    /**
     * Opens the soft keyboard on the WebView through the same delayed path that editing uses.
     */
    public void onPageSelected() {
        showKeyboardWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation before deleting on the server. The outcome comes back as
     * DeleteNoteSuccess or DeleteNoteFail on the bus, and both handlers hide the progress bar
     * again.
     */
    private void deleteNote() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage("Are you sure you want to delete this note?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                pb.setVisibility(View.VISIBLE);
                // Sends the whole note object; the spinner stays up until one of the two delete
                // events arrives.
                webService.deleteNote(sessionController.getSessionToken(), note);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Subscribe
    public void onDeleteNoteSuccess(DeleteNoteSuccess e) {
        pb.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage("Note deleted.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getActivity().onBackPressed();
            }
        });
        builder.show();
    }

    @Subscribe
    public void onDeleteNoteSuccess(DeleteNoteFail e) {
        pb.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage("Note could not be deleted.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getActivity().onBackPressed();
            }
        });
        builder.show();
    }

    /**
     * Shows the assignee strip only when the note has at least one assignee and hides it
     * otherwise. The inner row is emptied before one avatar per assignee id is added, so repeated
     * calls such as the two in setNoteId and showPreview do not stack duplicates.
     */
    private void showAssignments(final Note note) {
        if (note.getAssignees().size() > 0) {
            assignmentContainer.setVisibility(View.VISIBLE);
            assignmentInner.removeAllViews();
            // The check mark and the right arrow both open AssignToActivity for this note.
            // AssignState is reset first so that no earlier selection carries over, then given
            // this note's id.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(App.getContext(), AssignToActivity.class);
                    AssignState.getInstance().reset();
                    AssignState.getInstance().setNoteId(note._id);
                    startActivity(i);
                }
            });
            assignmentArrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(App.getContext(), AssignToActivity.class);
                    AssignState.getInstance().reset();
                    AssignState.getInstance().setNoteId(note._id);
                    startActivity(i);
                }
            });
            for (String assignee : note.getAssignees()) {
                CalbezoUserView hexView = new CalbezoUserView(getActivity());
                hexView.setUid(assignee);
                hexView.enableInitials();
                hexView.enableClick();
                hexView.setInitialsColor(getResources().getColor(R.color.text_gray_selector));
                // Each avatar gets 8 dp of padding on the left and right, fills the row's height
                // and wraps its content's width.
                hexView.setPadding(UIHelper.dpToPx(8), 0, UIHelper.dpToPx(8), 0);
                hexView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                assignmentInner.addView(hexView);
            }
        } else {
            assignmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the editing WebView. It re-fetches the view, restarts timers that setNoteId
     * pauses, cancels loads on SSL errors and routes link clicks. It also turns on JavaScript and
     * storage, and installs a page-finished hook that hides the spinner and runs any pending edit.
     */
    private void initWebView() {
        // Looked up through the activity's view tree, which replaces whatever the view injector
        // bound to this field.
        this.webView = (WebView) getActivity().findViewById(R.id.view_note_web_view);

        // pauseTimers in setNoteId and onDetach stops JavaScript timers for every WebView in the
        // process, so they must be resumed here or scripts on the page would not run.
        webView.resumeTimers();
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }

        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = true;
                // Returning true stops the WebView from navigating. Only a url on the note page's
                // own host is loaded in place.
                if (Uri.parse(url).getHost() != null && Uri.parse(url).getHost().equals(Uri.parse(note.noteUrl).getHost())) {
                    result = false;
                } else {
                    // calbezo: links open the note in the app, anything else goes to an external viewer
                    Uri uri = Uri.parse(url);
                    if (uri.getScheme().equals("calbezo")) {
                        // The note id is the query parameter named by LoadParam.NOTE_ID.
                        String nid = uri.getQueryParameter(LoadParam.NOTE_ID.value());
                        // A calbezo link without a note id parameter is swallowed: the result is
                        // still true and nothing opens.
                        if (nid != null) {
                            Intent noteIntent = new Intent(App.getContext(), NoteActivity.class);
                            noteIntent.putExtra(NoteActivity.NOTE_ID_KEY, nid);

                            getActivity().startActivity(noteIntent);
                        }
                    } else {
                        // Every other scheme is handed to whatever app handles ACTION_VIEW for the
                        // url, and the WebView stays on the note.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Hides the spinner shown by setNoteId or showEdit, and marks the page as ready
                // for editing.
                pb.setVisibility(View.GONE);
                isLoaded = true;
                if (webView != null) {
                    // Clears back history, so the WebView holds no earlier page such as the
                    // about:blank loaded while resetting.
                    webView.clearHistory();
                    webView.requestFocus(View.FOCUS_DOWN);
                    webView.requestFocusFromTouch();
                    // Requests focus on each press and release so that typed input goes to the
                    // page. Returning false lets the WebView still handle the touch itself.
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                case MotionEvent.ACTION_UP:
                                    if (!v.hasFocus()) {
                                        v.requestFocus();
                                    }
                                    break;
                            }
                            return false;
                        }
                    });

                    // Completes an edit that showEdit requested before the page had finished
                    // loading.
                    if (pendingEdit) {
                        pendingEdit = false;
                        showKeyboardWebView();
                    }
                }
            }
        });

        // JavaScript, script-opened windows, DOM storage and the web database are all turned on
        // for the note page.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The web database is stored in the app-private directory named database, which getDir
        // creates if it does not exist.
        String databasePath = getActivity().getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(databasePath);
    }

    /**
     * Waits 300 ms on the main looper, then focuses the WebView and requests the soft keyboard
     * both through KeyboardUtil and directly through InputMethodManager. The null check covers the
     * WebView being cleared during the delay.
     */
    private void showKeyboardWebView() {
        Handler keyboardDelayHandler = new Handler(Looper.getMainLooper());

        keyboardDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {

                    KeyboardUtil.showKeyboard(getActivity(), webView);
                    webView.requestFocus();
                    webView.requestFocusFromTouch();
                    webView.requestFocus(View.FOCUS_DOWN);
                    InputMethodManager imm = (InputMethodManager) App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300);
    }

    @Override
    public void initUI() {

        // The id comes from the fragment arguments under NoteActivity.NOTE_ID_KEY, so arguments
        // must have been set before initUI runs.
        noteId = getArguments().getString(NoteActivity.NOTE_ID_KEY);

        setNoteId(noteId);
    }

    /**
     * Rename dialog with an EditText prefilled with the current name and the cursor at its end.
     * Save sends the text to the server as typed, including an empty string, hides the keyboard
     * and shows the spinner until RenameNoteSuccess arrives. Cancel only hides the keyboard and
     * closes the dialog.
     */
    private void updateNoteMeta() {
        final EditText input = new EditText(App.getContext());
        input.setSelectAllOnFocus(true);
        // One 20 dp value is used both for the inner padding and for the left and right margins.
        final int padding = UIHelper.dpToPx(20);
        input.setPadding(padding, padding, padding, padding);
        input.setTextColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, 0);
        input.setLayoutParams(params);


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle("")
                .setMessage("Note Name")
                .setView(input)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {


                        Editable name = input.getText();
                        webService.renameNote(sessionController.getSessionToken(), note._id, name.toString());
                        KeyboardUtil.hideKeyboard(getActivity());
                        dialog.dismiss();
                        pb.setVisibility(View.VISIBLE);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        KeyboardUtil.hideKeyboard(getActivity());
                        dialog.dismiss();
                    }
                });
        final AlertDialog ad = alertDialog.show();
        // Forces the soft keyboard to stay visible while the dialog window is shown.
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        input.setSelectAllOnFocus(true);
        // The text is filled in after the dialog is shown, and the selection is moved to its end,
        // so the cursor sits after the full name.
        input.setText(note.getName());
        input.setSelection(input.getText().length());
        KeyboardUtil.showKeyboard(getActivity(), input);
    }

    /**
     * Reloads note from the store by noteId and does nothing while noteId is null. If the store
     * has no such note, a not-found dialog finishes the activity on OK. Otherwise the background
     * and toolbar are tinted with the pad's colour and the body is re-rendered. toolbar must
     * already be set, which setNoteId does before its call here.
     */
    private void refreshUI() {
        if (noteId != null) {
            note = noteStore.getNoteById(noteId);


            if (note == null) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Note not found: " + noteId);
                builder.setMessage("This note may have been removed.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                builder.show();
                return;
            }

            populateParticipants(avatars2, note.pad);
            Pad pad = padStore.getPadById(note.pad);
            if (pad != null) {
                int startColor = pad.getColors().primary.getStartColor();
                // The user's own pad uses the app's fixed pad colour instead of the pad's primary
                // start colour.
                if (pad.get_id().equals(padStore.getMyPadId())) {
                    startColor = UIHelper.getMyPadColor();
                }
                rootLayout.setBackgroundColor(startColor);
                toolbar.setBackgroundColor(startColor);
            }
            refreshBody();
        }
    }




    /**
     * Switches from preview to editing. It hides the assignee strip and the rendered body and
     * fades the WebView in over 300 ms. It then opens the keyboard at once if the page has loaded;
     * otherwise it shows the spinner and sets pendingEdit so that onPageFinished does it.
     */
    private void showEdit(final TouchPosition touchPosition) {
        assignmentContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.setFocusable(true);
        webView.requestFocus();

        body.setVisibility(View.GONE);
        if (!isLoaded) {
            pb.setVisibility(View.VISIBLE);
            pendingEdit = true;
        } else {
            pb.setVisibility(View.GONE);
            showKeyboardWebView();
        }

        AnimationSet set = new AnimationSet(true);

        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(alpha);
        set.setDuration(300);

        webView.startAnimation(set);

        Map<String, Object> attrs = new HashMap<String, Object>();
        // The private attribute is true when the note belongs to the user's own pad.
        attrs.put("private", note.pad.equals(padStore.getMyPadId()));
        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.NOTE_EDITED.getId(), attrs);
    }


    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);

        // Lets this fragment add items to and receive calls from the options menu.
        setHasOptionsMenu(true);
    }


    @Subscribe
    public void onGetNote(NoteGetSuccess e) {
        if (e.id.equals(noteId)) {
            note = noteStore.getNoteById(noteId);
            refreshUI();
            sessionController.getCurrentSession().onNoteViewed(noteId, note.numUpdates, note.lastEdit);
        }
    }

    @Subscribe
    public void onGetNoteFailed(final NoteGetFail e) {
        if (e.id.equals(noteId)) {
            CustomToast.show(getActivity(), e.e.getDisplayMessage(), CustomToast.Type.ALERT);
        }
    }


    /**
     * Renders the stored note's text as HTML through MyTagHandler into the body view and makes it
     * at least one display height tall. Null or empty text leaves the view's current content
     * unchanged. A note without noteUrl shows an alert toast.
     */
    private void refreshBody() {
        Note n = noteStore.getNoteById(noteId);
        String body = n.text;
        if (body != null && !body.isEmpty()) {

            this.body.setText(Html.fromHtml(n.text, null, new MyTagHandler()));
            this.body.setMinHeight(UIHelper.getDisplayHeight());

        }
        if (note.noteUrl == null) {
            CustomToast.show(getActivity(), "Note URL not found", CustomToast.Type.ALERT);
        } else {
            String noteUrl = note.noteUrl;
            if (sessionController.getCurrentPerson().getSettings() != null) {
                noteUrl = note.noteUrl;
            }
        }
    }



    private void populateParticipants(CalbezoUserView[] avatars, String pad) {
    }

    /**
     * Starts copying this note into another pad: it logs the start, then opens ChoosePadActivity
     * for a result that onActivityResult handles.
     */
    private void shareCopy() {
        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.SHARE_NOTE_TO_NEW_PAD_STARTED.getId());

        Intent i = new Intent(App.getContext(), ChoosePadActivity.class);
        // The request code must match the check in onActivityResult.
        startActivityForResult(i, NoteActivity.CHOOSE_PAD_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen pad is read from the PendingChooseWorkplace singleton, and null means
        // nothing was chosen.
        if (requestCode == NoteActivity.CHOOSE_PAD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // When a pad was picked, a new note is created in it with this note's name and plain
            // text, and the spinner is shown.
            String padId = PendingChooseWorkplace.getInstance().getPadSelected();
            if (padId != null) {
                webService.createNewNote(sessionController.getSessionToken(), padId, note.getName(), note.getPlainText(), false);
                pb.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * True only while the WebView exists and is visible, that is, in editing rather than preview.
     */
    public boolean isInWebView() {
        return webView != null && webView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns to the rendered body and redraws the assignee strip. It then asks the server for a
     * fresh copy of the note, which comes back as NoteGetSuccess or NoteGetFail.
     */
    public void showPreview() {

        webView.setVisibility(View.GONE);
        body.setVisibility(View.VISIBLE);

        showAssignments(note);

        webService.getNote(sessionController.getSessionToken(), noteId);

    }

    @Subscribe
    public void onNotesUpdatedEvent(RenameNoteSuccess e) {

        if (e.note._id.equals(noteId) && toolbar != null) {
            pb.setVisibility(View.GONE);
            toolbar.setTitle(noteStore.getNoteById(e.note._id).getName());
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDetach() {
        // Loads about:blank, pauses timers, stops loading and turns JavaScript off before the
        // fragment leaves its activity. Because the timer pause is process-wide, initWebView has
        // to resume it.
        if (webView != null) {

            webView.loadUrl("about:blank");
            webView.pauseTimers();
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.freeMemory();
        }
        super.onDetach();
    }

    /**
     * Shows a note: stores the id, resets any current page, posts NoteSeenEvent on the bus and
     * logs a read, then wires the screen if the store has the note. If the store does not have it,
     * the fragment backs out through the activity. toolbar is fetched before refreshUI uses it,
     * and initWebView runs before the page load so that its callbacks handle that load.
     */
    public void setNoteId(String noteId) {
        this.noteId = noteId;
        // The reset matches onDetach, so the previous note's page and scripts stop before the new
        // one loads. initWebView turns JavaScript and timers back on later.
        if (webView != null) {

            webView.loadUrl("about:blank");
            webView.pauseTimers();
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.freeMemory();
        }
        bus.post(new NoteSeenEvent(noteId));

        Map<String, Object> attrs = new HashMap<String, Object>();
        // Any exception while working out the flag is swallowed, so the read is still tracked,
        // just without the private attribute.
        try {
            // This reads the note field before it is reloaded below; on the first call it is still
            // null, so private is false.
            attrs.put("private", note != null && note.pad.equals(padStore.getMyPadId()));
        } catch (Exception e) {

        }
        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.NOTE_READ.getId(), attrs);

        toolbar = ((BaseActivity) getActivity()).getToolbar();
        // This local copy, captured by the listeners below, shadows the note field.
        final Note note = noteStore.getNoteById(noteId);

        if (note == null) {
            getActivity().onBackPressed();
        } else {

            toolbar.setTitle(note.name);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // Share copy and delete return true; every other branch, including unknown
                    // items, returns false.
                    boolean result = true;
                    if (item.getItemId() == R.id.action_share_copy) {
                        shareCopy();
                    } else if (item.getItemId() == R.id.action_delete) {

                        deleteNote();
                    } else if (item.getItemId() == R.id.action_edit_note) {

                        updateNoteMeta();

                        result = false;

                    } else if (item.getItemId() == R.id.action_send_in_chat) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                        Pad chatPad = padStore.getPadById(note.pad);
                        // Names the note's pad when the store knows it and falls back to a generic
                        // prompt otherwise.
                        builder.setMessage(chatPad != null ? String.format("Share note to %s", chatPad.getName()) : "Share note?");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                webService.postChat(sessionController.getSessionToken(), sessionController.getCurrentPerson(), note.pad,
                                        String.format("<a href='%s'>%s</a>", note.noteUrl, note.getName(), note._id));
                                bus.post(new PostInChatClicked());

                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                        result = false;

                    } else if (item.getItemId() == R.id.action_assign) {


                        Intent i = new Intent(App.getContext(), AssignToActivity.class);
                        AssignState.getInstance().reset();
                        AssignState.getInstance().setNoteId(note._id);
                        startActivity(i);
                        result = false;
                    } else if (item.getItemId() == R.id.action_send) {

                        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.EXPORT_NOTE.getId());
                        // The export text is sent as plain text with the note name as subject,
                        // through a chooser titled with the name.
                        String shareBody = note.getExportText();
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, note.name);
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                        startActivity(Intent.createChooser(sharingIntent, String.format("Share %s with...", note.getName())));
                        result = false;
                    } else {
                        result = false;
                    }
                    return result;
                }
            });
            body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the preview switches to editing. The touch listener below
                    // only records the lift position and returns false, so this click still fires.
                    showEdit(new TouchPosition(0, 0));
                }
            });
            body.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        lastTappedBodyPosition = event.getY();
                    }

                    return false;
                }
            });
            body.setVisibility(View.VISIBLE);

            // Configured before the load below so that its client callbacks apply to this page.
            initWebView();
            refreshUI();

            webView.loadUrl(note.noteUrl);
            // onPageFinished hides this spinner again.
            pb.setVisibility(View.VISIBLE);

            // showPreview hides the WebView and requests the note from the server, so the page
            // loads in the background while the rendered body is shown.
            showPreview();
            showAssignments(note);

        }

    }

}
