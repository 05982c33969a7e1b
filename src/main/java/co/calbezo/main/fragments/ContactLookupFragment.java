/*
 * Lists the contacts from PersonStore in a vertical RecyclerView and reports the tapped person
 * back to the fragment that opened it. initUI asks the store for contacts and builds the list only
 * inside the load callback, so adapter stays null until that callback fires. A tap passes the
 * Person to the target fragment through ContactLookupFragmentImpl and then goes back.
 */
package co.calbezo.main.fragments;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.interfaces.SearchableImpl;
import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.adapters.ContactsAdapter;
import co.calbezo.main.interfaces.callback.OnRecyclerViewItemClickListener;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.ui.DividerItemDecoration;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ContactLookupFragment extends BaseFragment {
	@InjectView(R.id.contacts_recycler_view)
	RecyclerView contactsView;

	@Inject
	PersonStore contactStore;

	ContactsAdapter adapter;

	@Override
	public int getLayout() {
		return R.layout.contacts_listing_view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the keyboard is hidden each time this list becomes visible
		// again.
		KeyboardUtil.hideKeyboard(getActivity());
	}

	@Override
	public void initUI() {
		contactStore.getAllContacts("", new PersonStore.GetContactsCallback() {

			@Override
			public void onLoaded(List<Person> contacts) {
				LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
				layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				contactsView.setLayoutManager(layoutManager);
				adapter = new ContactsAdapter(contacts);
				adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<Person>() {

					@Override
					public void onItemClick(View view, Person p) {
						((ContactLookupFragmentImpl) getTargetFragment()).onPersonChosen(p);
						getActivity().onBackPressed();
					}
				});
				Drawable dividerDrawable = UIHelper.getDrawable(R.drawable.line_grey);
				contactsView.addItemDecoration(new DividerItemDecoration(
						App.getContext(), LinearLayoutManager.VERTICAL, dividerDrawable));

				// Tells RecyclerView that adapter changes do not change its own size, so it can
				// skip a full relayout.
				contactsView.setHasFixedSize(true);
				contactsView.setItemAnimator(new DefaultItemAnimator());

				contactsView.setAdapter(adapter);
			}
		});
	}

	/**
	 * Splits the items into Person and Pad groups and sorts each with NameComparator. It returns
	 * all people followed by all pads, so [pad, person] becomes [person, pad]. Items of neither
	 * type are dropped, and an item of both types would appear twice.
	 */
	private ArrayList<SearchableImpl> prepareSource(ArrayList<SearchableImpl> filteredPosts) {
		ArrayList<SearchableImpl> users = new ArrayList<SearchableImpl>();
		ArrayList<SearchableImpl> events = new ArrayList<SearchableImpl>();
		ArrayList<SearchableImpl> filteredSource = new ArrayList<SearchableImpl>();
		NameComparator comparator = new NameComparator();

		for (SearchableImpl s : filteredPosts) {
			if (s instanceof Person) {
				users.add(s);
			}
			if (s instanceof Pad) {
				events.add(s);
			}
		}
		Collections.sort(users, comparator);
		Collections.sort(events, comparator);

		filteredSource.addAll(users);
		filteredSource.addAll(events);

		return filteredSource;
	}
}
