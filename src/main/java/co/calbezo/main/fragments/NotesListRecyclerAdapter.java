/*
 * Shows notes in a RecyclerView, grouped under one header per NoteStatus and laid out by the
 * SuperSLiM section managers. The constructor groups the notes by status into sectionMap and then
 * flattens it into mItems: for each status in enum order, a header row followed by its notes, with
 * every row tagged with its header's position. onBindViewHolder reads mItems to fill either a
 * header or a swipeable note row, and sets layout params that choose grid or linear sections. The
 * status buttons on a note row change the note's status locally, refresh the list and send the new
 * status through the web service.
 */
package co.calbezo.main.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.model.Note;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.daimajia.swipe.SwipeLayout;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.inject.Inject;

public class NotesListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterView.OnItemSelectedListener
{

	/**
	 * These are the view type ids returned by getItemViewType and switched on in
	 * onCreateViewHolder and onBindViewHolder.
	 */
	private static final int  VIEW_TYPE_CONTENT     = 0;
	private static final int  VIEW_TYPE_HEADER      = 1;
	private static final int  LINEAR                = 0;

	@Inject
	PadStore padStore;
	@Inject
	Bus bus;
	@Inject
	WebService webService;
	@Inject
	SessionController sessionController;
	@Inject
	PersonStore personStore;

	List<Note> notes = new ArrayList<>();
	boolean showGroupName = false;
	boolean isGrid = false;

	/**
	 * Maps every status to its notes; a skip-list set with no comparator keeps notes in natural
	 * order and drops any note that compares equal to one already present.
	 */
	HashMap<NoteStatus, ConcurrentSkipListSet<Note>> sectionMap; 
	List<NoteStatus> sectionOrder  = new ArrayList<>();

	Context context;

	int padColor;

	ArrayAdapter spinnerAdapter;

	/**
	 * Injection is requested here, before any row can be bound. Every status gets a header even
	 * when it has no notes: with two to-do notes, none doing, one done and none without status,
	 * the headers sit at 0, 3, 4 and 6 and the done note at 5.
	 */
	public NotesListRecyclerAdapter(Context activity, List<Note> notes, int padColor, boolean showGroupName)
	{
		this.context = activity;
		this.padColor = padColor;
		this.notes = notes;
		((App) App.getContext()).inject(this);
		this.showGroupName = showGroupName;

		String[] values = context.getResources().getStringArray(R.array.notes_view_type_status);
		spinnerAdapter = new ArrayAdapter<String>(context, R.layout.notes_spinner_item, values);

		mItems = new ArrayList<>();
		int sectionFirstPosition = 0;
		// Must run before the loop below, which reads sectionMap.
		generateNoteItems(notes);
		for (NoteStatus status : NoteStatus.values())
		{
			String header = status.toString();
			mItems.add(new LineItem(header, sectionFirstPosition));
			for (Note note : sectionMap.get(status))
			{
				mItems.add(new LineItem(note, sectionFirstPosition));
			}
			// The next header lands after this header and its notes; in the example above, 0 + 2 +
			// 1 gives 3.
			sectionFirstPosition += sectionMap.get(status).size() + 1;
		}
	}

	/**
	 * notifyDataSetChanged rebinds every row, so onBindViewHolder applies GridSLM or LinearSLM to
	 * each one.
	 */
	public void setGrid(boolean grid)
	{
		this.isGrid = grid;
		this.notifyDataSetChanged();
	}

	/**
	 * Rebuilds sectionMap and sectionOrder from the current notes list.
	 */
	public void reIndex()
	{
		generateNoteItems(notes);
	}

	/**
	 * Shows a short toast containing the chosen position.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		Toast.makeText(context, position + "selected", Toast.LENGTH_SHORT).show();
	}

	public void onNothingSelected(AdapterView<?> parent)
	{
	}


	/**
	 * Creates an empty set for each status first, so the constructor's lookups never return null.
	 * A note whose status is null or not a known raw value goes under NONE.
	 */
	private void generateNoteItems(List<Note> notes)
	{
		sectionMap = new HashMap<NoteStatus, ConcurrentSkipListSet<Note>>();

		for (NoteStatus status : NoteStatus.values()) {
			sectionMap.put(status, new ConcurrentSkipListSet<Note>());
		}

		for (Note n : notes)
		{
			NoteStatus status = NoteStatus.getStatus(n.status);
			ConcurrentSkipListSet<Note> set = sectionMap.get(status);
			set.add(n);
		}
		sectionOrder.clear();
		// sectionOrder takes the HashMap's key order, which need not match enum order.
		sectionOrder.addAll(sectionMap.keySet());
	}

	/**
	 * HEADER inflates the group-header layout; any other type gets a note row.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder;
		if (viewType == VIEW_TYPE_HEADER) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.assignment_group_header, parent, false);

			holder = new HeaderViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.assignment_list_view, parent, false);
			holder = new ItemViewHolder(view);
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final View itemView = holder.itemView;

		final LineItem item = mItems.get(position);

		// Layout params are rebuilt from the view's current params for both row kinds and applied
		// again at the end of the method.
		final GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());


		if (holder.getItemViewType() == VIEW_TYPE_HEADER)
		{
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
			headerViewHolder.groupName.setText(item.text);
			// Headers are painted in the pad color passed to the constructor.
			headerViewHolder.itemView.setBackgroundColor(this.padColor);
		}
		else if (holder.getItemViewType() == VIEW_TYPE_CONTENT)
		{
			final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
			itemViewHolder.noteTitle.setText(item == null ? "" : item.note.getName());
			itemViewHolder.assignmentEditTime.setText(String.format("Last updated %s", TimeUtils.getTimeAgo(item.note.lastEdit).toLowerCase()));
			itemViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

			// A final copy, so the click listener below can capture the bound row.
			final LineItem clickedItem = item;

			// The bottom_wrapper view is revealed by dragging from the right edge.
			itemViewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemViewHolder.swipeLayout.findViewById(R.id.bottom_wrapper));
			itemViewHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener()
			{
				@Override
				public void onStartOpen(SwipeLayout layout)
				{
				}

				@Override
				public void onOpen(SwipeLayout layout)
				{
				}

				@Override
				public void onStartClose(SwipeLayout layout)
				{
				}

				@Override
				public void onClose(SwipeLayout layout)
				{
					//when the SurfaceView totally cover the BottomView.
				}

				@Override
				public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset)
				{
					//you are swiping.
				}

				@Override
				public void onHandRelease(SwipeLayout layout, float xvel, float yvel)
				{
				}
			});
			itemViewHolder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent i = new Intent(App.getContext(), NoteActivity.class);
					// NoteActivity receives the note's _id under NOTE_ID_KEY.
					i.putExtra(NoteActivity.NOTE_ID_KEY, clickedItem.note._id);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(i);

				}
			});

			final LineItem statusItem = item;
			final LineItem statusNoteItem = item;

			// All three buttons are made visible first because holders are reused; the one
			// matching the note's current status is then hidden.
			itemViewHolder.doing.setVisibility(View.VISIBLE);
			itemViewHolder.done.setVisibility(View.VISIBLE);
			itemViewHolder.todo.setVisibility(View.VISIBLE);

			// The pad name appears only when the constructor asked for it and the note has a pad
			// object; otherwise it is removed from the layout.
			if (this.showGroupName && item.note != null && item.note.padObject != null)
			{
				itemViewHolder.groupName.setVisibility(View.VISIBLE);
				itemViewHolder.groupName.setText(item.note.padObject.getName());
				itemViewHolder.groupName.setTextColor(UIHelper.getTintedColor(item.note.padObject.getColor()));
			}
			else
			{
				itemViewHolder.groupName.setVisibility(View.GONE);
			}

			if      (item.note.getStatus() == NoteStatus.TODO) { itemViewHolder.todo.setVisibility(View.GONE); }
			else if (item.note.getStatus() == NoteStatus.DOING) { itemViewHolder.doing.setVisibility(View.GONE); }
			else if (item.note.getStatus() == NoteStatus.DONE) { itemViewHolder.done.setVisibility(View.GONE); }

			// Each button sets the note's raw status string and rebinds all rows, so the hidden
			// button follows the change. It then sends the new status with the current session
			// token.
			itemViewHolder.doing.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					statusNoteItem.note.status = NoteStatus.DOING.getRawValue();
					NotesListRecyclerAdapter.this.notifyDataSetChanged();
					webService.setNoteStatus(sessionController.getSessionToken(), statusItem.note._id, NoteStatus.DOING);
				}
			});
			itemViewHolder.todo.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					statusNoteItem.note.status = NoteStatus.TODO.getRawValue();
					NotesListRecyclerAdapter.this.notifyDataSetChanged();
					webService.setNoteStatus(sessionController.getSessionToken(), statusItem.note._id, NoteStatus.TODO);
				}
			});
			itemViewHolder.done.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					statusNoteItem.note.status = NoteStatus.DONE.getRawValue();
					NotesListRecyclerAdapter.this.notifyDataSetChanged();
					webService.setNoteStatus(sessionController.getSessionToken(), statusItem.note._id, NoteStatus.DONE);
				}
			});
		}

		// Picks the section manager for the row's section and gives the grid manager its column
		// width in pixels.
		lp.setSlm(isGrid ? GridSLM.ID : LinearSLM.ID);

		lp.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.grid_column_width));

		// Ties the row to its section's header position, taken from mItems.
		lp.setFirstPosition((item == null) ? 0 : item.sectionFirstPosition);

		itemView.setLayoutParams(lp);
	}

	@Override
	public int getItemViewType(int position)
	{
		// Headers and note rows are told apart by the LineItem flag, not by their position.
		return mItems.get(position).isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
	}

	@Override
	public int getItemCount()
	{
		return mItems.size();
	}

	public boolean isItemHeader(int position)
	{
		return mItems.get(position).isHeader;
	}


	/**
	 * One row of mItems: either a header with text or a note, each carrying the position of its
	 * section's header.
	 */
	private static class LineItem
	{
		public int sectionManager = 0;
		public int sectionFirstPosition;

		public boolean isHeader = false;
		public String text;
		public Note note;

		public LineItem(Note note, int sectionFirstPosition)
		{
			isHeader = false;
			this.note = note;
			this.sectionFirstPosition = sectionFirstPosition;
		}

		public LineItem(String headerText, int sectionFirstPosition)
		{
			isHeader = true;
			text = headerText;
			this.sectionFirstPosition = sectionFirstPosition;
		}
	}

	/**
	 * Holds the header's title view, looked up once per inflated view.
	 */
	private class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		TextView groupName;


		public HeaderViewHolder(View v)
		{
			super(v);
			groupName = (TextView) v.findViewById(R.id.text);
		}
	}

	/**
	 * Caches the note row's views so that binding does not search the view tree again.
	 */
	private class ItemViewHolder extends RecyclerView.ViewHolder
	{
		public View rootView;
		SwipeLayout swipeLayout;
		TextView noteTitle;
		TextView assignmentEditTime;
		TextView doing;
		TextView done;
		TextView todo;
		TextView groupName;

		public ItemViewHolder(View v)
		{
			super(v);
			this.noteTitle = (TextView) v.findViewById(R.id.note_title);
			this.todo = (TextView) v.findViewById(R.id.todo);
			this.groupName = (TextView) v.findViewById(R.id.pad_name);
			this.done = (TextView) v.findViewById(R.id.done);
			this.doing = (TextView) v.findViewById(R.id.doing);
			this.swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe);
			this.assignmentEditTime = (TextView) v.findViewById(R.id.note_row_edit_time);
		}
	}

	private ArrayList<LineItem> mItems;
	private int mHeaderDisplay;
	private boolean mMarginsFixed;


	/**
	 * Stores the value and then rebinds every header row.
	 */
	public void setHeaderDisplay(int headerDisplay)
	{
		mHeaderDisplay = headerDisplay;
		notifyHeaderChanges();
	}

	public void setMarginsFixed(boolean marginsFixed)
	{
		mMarginsFixed = marginsFixed;
		notifyHeaderChanges();
	}

	/**
	 * Calls notifyItemChanged for each header index in mItems, leaving note rows untouched.
	 */
	private void notifyHeaderChanges()
	{
		for (int i = 0; i < mItems.size(); i++)
		{
			LineItem item = mItems.get(i);
			if (item.isHeader)
			{
				notifyItemChanged(i);
			}
		}
	}

}
