/*
 * Turns a list of ChooseSuggestionEntry items into list rows. Person entries are looked up in
 * PersonStore and shown with an avatar, a name and a status line. Other entries become "Add with
 * ..." rows. Clicking an add row fills the AddPersonState singleton and opens AddPersonActivity.
 * Clicking a person row adds that person to PendingChooseWorkplace, first asking which email or
 * number to use when a device contact has several.
 */
package co.calbezo.main.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.AddPersonActivity;
import co.calbezo.main.controller.AddPersonState;
import co.calbezo.main.controller.ChooseSuggestionEntry;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;
import co.calbezo.main.utils.ValidationUtil;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseSuggestionAdapter extends BaseAdapter {

	private Context context;
	@Inject
	PersonStore personStore;
	private List<ChooseSuggestionEntry> suggestionList;

	public ChooseSuggestionAdapter(Context ctx, List<ChooseSuggestionEntry> suggestionList) {
		((App) App.getContext()).inject(this);
		this.context = ctx;
		this.suggestionList = suggestionList;

	}

	@Override
	public int getCount() {
		return suggestionList.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view, and its subviews are cached
		// in a ViewHolder on the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.suggest_choose_row, null);
			ViewHolder vh = new ViewHolder();
			vh.avatar = (AvatarHexView) convertView.findViewById(R.id.avatar);
			vh.nameView = (TextView) convertView.findViewById(R.id.name_view);
			vh.subView = (TextView) convertView.findViewById(R.id.sub_view);
			convertView.setTag(vh);
		}
		final ChooseSuggestionEntry entry = suggestionList.get(position);
		ViewHolder vh = (ViewHolder) convertView.getTag();

		// Recycled rows keep the visibility left by their last entry, so all three views are
		// hidden first and each populate method shows only what it needs.
		vh.avatar.setVisibility(View.GONE);
		vh.subView.setVisibility(View.GONE);
		vh.nameView.setVisibility(View.GONE);
		if (entry.isPerson()) {
			populatePerson(convertView, entry);
		} else {
			populateInvite(convertView, entry);
		}

		return convertView;
	}

	private void populateInvite(View convertView, final ChooseSuggestionEntry entry) {
		ViewHolder vh = (ViewHolder) convertView.getTag();
		String htmlText;
		String subHtml;
		// The label follows suggestionType, and the click below picks the field from the value
		// itself.
		if (entry.suggestionType == SuggestionChooseView.SuggestionType.NUMBER) {
			htmlText = "Add with phone number:";

		} else if (entry.suggestionType == SuggestionChooseView.SuggestionType.EMAIL) {
			htmlText = "Add with email:";

		} else {
			htmlText = "Add with name:";

		}

		subHtml = entry.val;

		// Both texts go through Html.fromHtml, so any markup in the value is rendered.
		vh.subView.setText(Html.fromHtml(subHtml));
		vh.nameView.setText(Html.fromHtml(htmlText));
		vh.subView.setVisibility(View.VISIBLE);
		vh.nameView.setVisibility(View.VISIBLE);
		vh.avatar.setVisibility(View.GONE);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPersonState.getInstance()
						.reset();
				if (entry.val.indexOf("@") != -1) {
					AddPersonState.getInstance().setEmail(entry.val);
				} else if (UIHelper.isNumeric(entry.val)) {
					AddPersonState.getInstance()
							.setNumber(entry.val, ValidationUtil.getRegion());
				} else {
					AddPersonState.getInstance()
							.setName(entry.val);
				}

				Intent i = new Intent(App.getContext(), AddPersonActivity.class);
				// NEW_TASK lets the activity start even when context is not an Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});
	}

	private void populatePerson(View convertView, final ChooseSuggestionEntry entry) {
		ViewHolder vh = (ViewHolder) convertView.getTag();
		Person personRecord = null;
		// A missing person is only logged. The row stays hidden and its click listener is cleared.
		convertView.setOnClickListener(null);
		try {
			personRecord = personStore.getPersonById(entry.uid);
		} catch (PersonNotFound personNotFound) {
			personNotFound.printStackTrace();
		}
		if (personRecord != null) {

			Picasso.with(App.getContext())
					.load(personRecord.getAvatarUrl())
					.into(vh.avatar);

			String htmlText;
			String subHtml;
			htmlText = personRecord.getFullName();
			// Status line priority: invited, then the contact info of a device-only contact, then
			// last seen, and empty if none apply.
			if (personRecord.invite != null) {
				subHtml = "Invited";
			} else if (personRecord.isDeviceOnlyContact()) {
				subHtml = personRecord.getContactInfoFormatted();
			} else if (personRecord.getLastSeen() != null) {

				subHtml = "Last seen " + TimeUtils.getTimeAgo(personRecord.getLastSeen()).toLowerCase();
			} else {
				subHtml = "";
			}

			vh.subView.setVisibility(View.VISIBLE);
			vh.nameView.setVisibility(View.VISIBLE);
			vh.avatar.setVisibility(View.VISIBLE);

			vh.subView.setText(Html.fromHtml(subHtml));
			vh.nameView.setText(Html.fromHtml(htmlText));

			final Person finalPersonRecord = personRecord;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (finalPersonRecord.isDeviceOnlyContact()) {
						int emails = finalPersonRecord.getDeviceEmails()
								.size();
						int phones = finalPersonRecord.getDeviceNumbers()
								.size();
						// With no email and no number, the name alone is handed to the add-person
						// screen.
						if (emails + phones == 0) {
							AddPersonState.getInstance().reset();
							AddPersonState.getInstance().setName(finalPersonRecord.fullName);
							Intent i = new Intent(App.getContext(), AddPersonActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(i);
						} else if (emails + phones > 1) {
							final ArrayList<String> options = new ArrayList<>();
							options.addAll(finalPersonRecord.getDeviceEmails());
							options.addAll(finalPersonRecord.getDeviceNumbers());
							options.add("Cancel");
							String[] optionArray = options.toArray(new String[options.size()]);


							AlertDialog.Builder builder;
							builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

							builder.setTitle("Pick email or phone number");


							// Cancel is always the last item. For example, 2 emails and 1 number
							// give 4 items with cancelIndex 3, and picking 0 to 2 adds the person
							// with that string.
							final int cancelIndex = options.size() - 1;


							builder.setItems(optionArray, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									if (which == cancelIndex) {
										dialog.dismiss();
									} else {
										String selected = options.get(which);
										PendingChooseWorkplace.getInstance().addPerson(finalPersonRecord, selected);
									}
								}
							});
							builder.show();
						} else {
							String param;
							// With exactly one detail, an email is used if present, otherwise the
							// only number.
							if (finalPersonRecord.getDeviceEmails()
									.size() > 0) {
								param = finalPersonRecord.getDeviceEmails()
										.get(0);
							} else {
								param = finalPersonRecord.getDeviceNumbers()
										.get(0);
							}
							PendingChooseWorkplace.getInstance().addPerson(finalPersonRecord, param);
						}
					} else {
						// A contact that is not device-only is added without choosing an email or
						// number.
						PendingChooseWorkplace.getInstance().addPerson(finalPersonRecord);
					}

				}
			});
		}

	}


	/**
	 * Caches a row's views on its tag so getView does not look them up again.
	 */
	static class ViewHolder {
		AvatarHexView avatar;
		TextView nameView, subView;

	}
}
