/*
 * Turns a list of pads into conversation cards in a RecyclerView. Each card shows the pad's name
 * and color and, when UpdateStore has one, the latest update's time, text and sender. Tapping a
 * card posts a GroupSelected event on the injected Bus. The constructor injects the stores and the
 * bus through the App object. The adapter keeps a reference to the caller's list rather than a
 * copy, and getItemCount reads its current size.
 */
package co.calbezo.main.fragments;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Update;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.NoUpdateFound;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.ui.CalbezoUserView;
import co.calbezo.main.utils.TimeUtils;

import java.util.List;

import javax.inject.Inject;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> {

	@Inject
	UpdateStore updateStore;

	@Inject
	PadStore padStore;

	@Inject
	Bus bus;

	@Inject
	PersonStore personStore;

	List<Pad> pads;
	Activity context;

	public ConversationListAdapter(Activity context, List<Pad> pads) {
		this.context = context;
		this.pads = pads;

		((App) App.getContext()).inject(this);
	}

	// Holds the views of a single conversation row
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView groupName;
		public CardView cardView;
		TextView name;
		TextView time;
		TextView updateText;
		View detailContainer;
		View leftBar;
		CalbezoUserView userView;

		/**
		 * Looks up every child view once per holder, so binding a row needs no further
		 * findViewById calls.
		 */
		public ViewHolder(View v) {
			super(v);
			groupName = (TextView) v.findViewById(R.id.convo_name);
			cardView = (CardView) v.findViewById(R.id.conversation_card);
			name = (TextView) v.findViewById(R.id.name);
			userView = (CalbezoUserView) v.findViewById(R.id.update_avatar);
			time = (TextView) v.findViewById(R.id.update_row_time);
			updateText = (TextView) v.findViewById(R.id.update_heading);
			detailContainer = v.findViewById(R.id.detail_container);
			leftBar = v.findViewById(R.id.left_bar);
		}
	}

	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
										 int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.conversation_row, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// - get element from your dataset at this position
		// - replace the contents of the view with that element
		final Pad pad = pads.get(position);
		// Holders are recycled, so visibility is reset first; a row that hid these views for a pad
		// with no updates would otherwise stay hidden.
		try {
			holder.time.setVisibility(View.VISIBLE);
			holder.name.setVisibility(View.VISIBLE);
			holder.userView.setVisibility(View.VISIBLE);
			holder.detailContainer.setVisibility(View.VISIBLE);
			// Throws NoUpdateFound when the pad has no update, which jumps to the catch that
			// collapses the detail views.
			Update update = updateStore.getLatestUpdate(pad.get_id());
			holder.time.setText(TimeUtils.getTimeAgo(update.getDate()));
			holder.updateText.setText(update.getParsedText());

			// When an update has no sender, avatar and name become INVISIBLE and keep their space,
			// unlike the GONE used when there is no update at all.
			if (update.getFrom() != null) {
				holder.userView.setUid(update.getFrom().getUid());
				holder.userView.setClickable(false);
				// The displayed name comes from PersonStore, looked up by the sender's uid.
				holder.name.setText(personStore.getFullNameById(update.getFrom().getUid()));
				holder.name.setVisibility(View.VISIBLE);
			}
			else {
				holder.userView.setVisibility(View.INVISIBLE);
				holder.name.setVisibility(View.INVISIBLE);
			}
		}
		catch(NoUpdateFound ex) {
			holder.time.setVisibility(View.GONE);
			holder.name.setVisibility(View.GONE);
			holder.userView.setVisibility(View.GONE);
			holder.detailContainer.setVisibility(View.GONE);
		}

		// Name, color and the click listener are set outside the try, so they apply whether or not
		// an update was found.
		holder.groupName.setText(pad.getName());

		holder.leftBar.setBackgroundColor(pad.getColor());

		// Set up click listener for card
		holder.cardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Subscribers on the bus receive this pad's id wrapped in a GroupSelected event.
				bus.post(new GroupSelected(pad.get_Id()));
			}
		});
	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return pads.size();
	}
}
