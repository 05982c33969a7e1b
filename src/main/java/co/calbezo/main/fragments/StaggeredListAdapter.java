/*
 * Binds a list of notes to card rows in a RecyclerView. Each row shows the title, snippet, an
 * optional image, the edit time, an optional group title and a strip of assignee avatars.
 * Dependencies are injected through the App in the constructor. Every row uses one view type and
 * the note_card_view layout. Tapping the card opens NoteActivity. Tapping the assignee strip
 * without scrolling it resets the shared AssignState, sets the note id and opens AssignToActivity.
 * The overflow button opens a menu whose choices post rename or delete events on the bus, start
 * sharing or assigning, or post a link to the note in its group's chat.
 */
package co.calbezo.main.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.SpannedTextView;
import co.calbezo.main.activities.ChooseDualActivity;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.AssignState;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class StaggeredListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  @Inject
  PadStore padStore;

  @Inject
  Bus bus;

  @Inject
  AnalyticsManager analyticsManager;

  @Inject
  WebService webService;

  @Inject
  SessionController sessionController;

  @Inject
  PersonStore personStore;

  Context context;


  /**
   * Read directly by getItemCount and onBindViewHolder, so the adapter reflects whatever list the
   * caller passed in.
   */
  List<Note> notes;
  int padColor;

  /**
   * When true, each row shows its note's group title, and tapping the title selects that group;
   * otherwise the title is hidden.
   */
  boolean hasPadHeader = false;
  private static final int OTHER = 1;

  int headerLayout;
  /**
   * Ids are positions, so a note's id changes whenever notes before it are added or removed.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Fields are assigned before injection, and injection requires the application context to be the
   * App instance.
   */
  public StaggeredListAdapter(Context activity, List<Note> notes, int padColor, boolean hasPadHeader, int layout) {
    this.notes = notes;
    this.padColor = padColor;
    this.hasPadHeader = hasPadHeader;
    this.context = activity;
    this.headerLayout = layout;
    ((App) App.getContext()).inject(this);
  }
  /**
   * Always the same type, which matches the single layout inflated in onCreateViewHolder.
   */
  @Override
  public int getItemViewType(int position) {
    return OTHER;
  }

  @Override
  public int getItemCount() {
    return notes.size();
  }



  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null parent means the root's layout params from the XML are not applied
    // against the RecyclerView; viewType is ignored.
    View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_card_view, null);
    ItemViewHolder rcv = new ItemViewHolder(layoutView);
    return rcv;
  }

  public static class ViewHolderHeader extends RecyclerView.ViewHolder {
    public final Spinner spinner;


    public ViewHolderHeader(View itemView) {
      super(itemView);
      spinner = (Spinner) itemView.findViewById(R.id.view_spinner);
    }
  }

  /**
   * Looks up each row widget once per inflated card so that binds can reuse them. The title is
   * cast to SpannedTextView, so the layout's title view must be of that type.
   */
  public class ItemViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    HorizontalScrollView horizontalScrollView;
    TextView mTextView;
    ImageView mImageView;
    TextView mNoteRowSnippet;
    TextView mEditTime;
    public View mCardView;


    LinearLayout getAssignmentContainerInner;

    ImageButton moreButton;
    public View spacer;
    View assignmentContainer;

    TextView padTitle;
    View checkView;

    public ItemViewHolder(View v) {
      super(v);
      this.rootView = v;
      horizontalScrollView = (HorizontalScrollView) v.findViewById(R.id.assignment_container_scroll);
      mTextView = (SpannedTextView)v.findViewById(R.id.note_row_title);
      mImageView = (ImageView)v.findViewById(R.id.image_view);
      mNoteRowSnippet = (TextView)v.findViewById(R.id.note_row_snippet);
      mEditTime = (TextView)v.findViewById(R.id.note_row_edit_time);
      mCardView= v.findViewById(R.id.card_view);
      moreButton = (ImageButton)v.findViewById(R.id.note_option_button);
      spacer = v.findViewById(R.id.spacer);
      assignmentContainer = v.findViewById(R.id.assignment_container);
      padTitle = (TextView) v.findViewById(R.id.pad_title);
      checkView = v.findViewById(R.id.check_view);
      getAssignmentContainerInner = (LinearLayout)v.findViewById(R.id.assignment_container_inner);
    }
  }

  /**
   * Rebinds every part of a possibly recycled row, including its visibility, alpha and listeners,
   * because the holder may still carry an earlier note's state. For example, a row dimmed to 0.5
   * by a Rename choice is restored to 1.0 further down.
   */
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder h, int position) {

    // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
    final ItemViewHolder holder = (ItemViewHolder) h;
    try {
      final Note note = notes.get(position);

      // While the web service lists this note id as being renamed, the suffix is appended with no
      // space, so a note named Plans shows PlansRenaming...
      holder.mTextView.setText(note.getName().toString() + (webService.getNotesRenaming().contains(note._id) ? "Renaming..." : ""));

      holder.mNoteRowSnippet.setText(note.getSnippet());


      // The group title is looked up by the note's pad id, and the click posts GroupSelected with
      // that same pad id.
      if(hasPadHeader){
        holder.padTitle.setVisibility(View.VISIBLE);
        holder.padTitle.setText(padStore.getPadById(note.pad).getName());
        holder.padTitle.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            bus.post(new GroupSelected(note.pad));
          }
        });
      }else {
        holder.padTitle.setVisibility(View.GONE);

      }

      // Hiding the image when there is no attachment stops a recycled row from showing the
      // previous note's picture.
      if (note.getAttachment() != null) {

        holder.mImageView.setVisibility(View.VISIBLE);
        Picasso.with(App.getContext()).load(note.getAttachment().src).into(holder.mImageView);
      } else {

        holder.mImageView.setVisibility(View.GONE);
      }
      // Only the TimeUtils result is lowercased; the "Last updated" prefix keeps its capital.
      holder.mEditTime.setText(String.format("Last updated %s", TimeUtils.getTimeAgo(note.lastEdit).toLowerCase()));
      // Opens NoteActivity with this note's id under NOTE_ID_KEY.
      holder.mCardView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          final Intent i = new Intent(App.getContext(), NoteActivity.class);
          i.putExtra(NoteActivity.NOTE_ID_KEY, note._id);
          i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          context.startActivity(i);


        }
      });

     holder.assignmentContainer.setVisibility(View.VISIBLE);

        // Clears the avatars left from the previous bind. One avatar is then added for each
        // assignee the person store resolves; ids it cannot find are logged and skipped.
        holder.getAssignmentContainerInner.removeAllViews();

        for(String assigneeId : note.getAssignees()){

          Person p = null;

          try {
             p = personStore.getPersonById(assigneeId);


          } catch (PersonNotFound personNotFound) {
            personNotFound.printStackTrace();
          }

          if(p != null){
          AvatarHexView hexView = new AvatarHexView(context);
          Picasso.with(context).load(p.getAvatarUrl()).into(hexView);

          // Each avatar is 30dp square with 6dp margins, except on the right. The right margin
          // uses integer division in pixels, e.g. a 13 px margin gives a 4 px right margin.
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIHelper.dpToPx(30), UIHelper.dpToPx(30));
          int margin = UIHelper.dpToPx(6);
          params.setMargins(margin, margin, margin/3, margin);
          hexView.setLayoutParams(params);

          holder.getAssignmentContainerInner.addView(hexView);
            // Avatars do not take clicks, so taps reach the strip's own listeners instead.
            hexView.setClickable(false);
            hexView.setFocusable(false);

            }
        }

        // The check view is shown only when no assignee resolved to an avatar, e.g. a note with
        // zero assignees, or only unknown ones.
        if(holder.getAssignmentContainerInner.getChildCount() > 0){

          holder.checkView.setVisibility(View.GONE);
        }else {
          holder.checkView.setVisibility(View.VISIBLE);
        }

      // Shared by the strip and its inner row. It resets the singleton AssignState before setting
      // the note id so no earlier selection carries over, then opens the assign screen.
      View.OnClickListener assignmentOnClick =  new View.OnClickListener() {

        @Override
        public void onClick(View v) {

          final Intent i = new Intent(App.getContext(), AssignToActivity.class);
          AssignState.getInstance().reset();
          AssignState.getInstance().setNoteId(note._id);
          context.startActivity(i);


        }

      };

      holder.getAssignmentContainerInner.setOnClickListener(assignmentOnClick);
      holder.assignmentContainer.setOnClickListener(assignmentOnClick);


      // Returning false leaves the event to the scroll view so it still scrolls; on ACTION_UP the
      // assign screen opens if the strip did not scroll since ACTION_DOWN.
      holder.horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
        // A new listener is made on each bind, so this offset belongs to the current row binding.
        private int downScrollX;
        @Override public boolean onTouch(View v, MotionEvent event) {

          if(event.getAction()== MotionEvent.ACTION_DOWN){
            downScrollX = v.getScrollX();
          }
          // For example, a touch that goes down at scrollX 0 and up at 0 opens the assign screen;
          // a swipe that ends at 40 does not.
          if(event.getAction()== MotionEvent.ACTION_UP && v.getScrollX() == downScrollX){

            final Intent i = new Intent(App.getContext(), AssignToActivity.class);
            AssignState.getInstance().reset();
            AssignState.getInstance().setNoteId(note._id);
            context.startActivity(i);
          }

          return false;
        }
      });





      // These resets undo the dimming and disabling applied by the Rename choice, since recycled
      // holders keep that state.
      holder.padTitle.setAlpha(1.0f);




      holder.moreButton.setVisibility(View.VISIBLE);
      holder.rootView.setFocusable(true);

      holder.rootView.setEnabled(true);



          holder.rootView.setAlpha(1.0f);

      // The menu is built on every tap. Post in Chat is dropped when the note's pad is the user's
      // own pad, so indices 0 to 3 mean the same in both lists and index 4 exists only in the
      // longer one.
      holder.moreButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          CharSequence colors[] = new CharSequence[]{"Rename", "Share a Copy", "Assign", "Delete", "Post in Chat"};


            if(note.pad.equals(padStore.getMyPadId())){
              colors = new CharSequence[]{"Rename", "Share a Copy", "Assign", "Delete"};
          }


          AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
          builder.setTitle(note.getName());
          builder.setItems(colors, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

              switch (which) {
                // Rename dims and disables the row until it is rebound, and only posts
                // RenameInitiated; no rename happens here.
                case 0:

                  holder.rootView.setAlpha(0.5f);
                  holder.rootView.setFocusable(false);
                  holder.rootView.setEnabled(false);

                  bus.post(new RenameInitiated(note));


                  break;
                // Records two analytics events, then opens ChooseDualActivity with the note id
                // under "nid" and "note" under "action".
                case 1:
                  HashMap<String, String> map = new HashMap<String, String>();
                  map.put("entry", "Share note from group");
                  analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.CHOOSE_PEOPLE.getId(), map);

                  analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.SHARE_NOTE_TO_NEW_PAD_STARTED.getId());
                  String nid = note._id;
                  final Intent intent = new Intent(context, ChooseDualActivity.class);
                  intent.putExtra("nid", nid);
                  intent.putExtra("action", "note");
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  context.startActivity(intent);
                  break;

                // Same steps as the strip's listener: reset AssignState, set the note id, open the
                // assign screen.
                case 2:
                  Intent i = new Intent(App.getContext(), AssignToActivity.class);
                  AssignState.getInstance().reset();
                  AssignState.getInstance().setNoteId(note._id);
                  context.startActivity(i);
                  break;
                // Only posts DeleteInitiated; the adapter does not remove the note from its own
                // list.
                case 3:

                  bus.post(new DeleteInitiated(note));



                  break;
                // Asks for confirmation, naming the note's group. On OK it sends a chat message
                // with an HTML link to note.noteUrl, whose text is the HTML-encoded note name,
                // then posts PostInChatClicked. This uses the framework AlertDialog builder, not
                // the support one used for the outer menu.
                case 4:
                  android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

                  builder.setMessage(String.format("Share note to %s", padStore.getPadById(note.pad).getName()));
                  builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                      // User clicked OK button

                      webService.postChat(sessionController.getSessionToken(), sessionController.getCurrentPerson(), note.pad, String.format("<a href='%s'>%s</a>", note.noteUrl, TextUtils.htmlEncode(String.valueOf(note.getName())), note._id));
                      bus.post(new PostInChatClicked());


                    }
                  });

                  builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                      // User cancelled the dialog

                      dialog.dismiss();
                    }
                  });

                  builder.show();

                  break;

              }
              // the user clicked on colors[which]
            }
          });
          builder.show();
        }
      });
    }catch (Exception e){

    }


  }








}
