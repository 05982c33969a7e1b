/*
 * Runs the people page of a chooser. Text typed into the input is trimmed and passed to suggest,
 * which asks the PersonStore for matches and fills a suggestion list that always ends with an
 * entry for the typed text itself. The chosen people live in the PendingChooseWorkplace singleton;
 * refreshPeople lists them and hands their ids to the host activity, which must implement
 * CreatePeopleFragmentImpl. Bus events clear the input, close the suggestions or raise the
 * keyboard.
 */
package co.calbezo.main.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.activities.CloseSuggestionView;
import co.calbezo.main.activities.CreatePeopleFragmentImpl;
import co.calbezo.main.adapters.ContactCreateListAdapter;
import co.calbezo.main.controller.ChooseSuggestionEntry;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the people of a new conversation or of a group: the user types a name, e-mail or number
 * and picks from the suggestions (people the app knows, or a new one by that address), or looks a
 * contact up. The picks are the people pending in PendingChooseWorkplace, listed here.
 */
public class CreatePeopleListFragment extends BaseFragment implements ContactLookupFragmentImpl {

    /**
     * Filled by BaseFragment.onCreate through the app's injector, before any view exists.
     */
    @Inject
    PersonStore personStore;
    @Inject
    SessionController sessionController;

    /**
     * The view fields are set when BaseFragment.onCreateView binds the layout, and are null before
     * that.
     */
    @InjectView(R.id.people_input)
    EditText input;
    @InjectView(R.id.suggestions_list)
    ListView suggestionsList;
    @InjectView(R.id.people_list)
    RecyclerView peopleList;
    @InjectView(R.id.lookup_contact)
    View lookupContact;
    /**
     * Pending ids as last listed; onPendingPeopleChanged compares the current ids with these to
     * tell a real change from an unrelated store update.
     */
    private List<String> shownIds;

    @Override
    public int getLayout() {
        return R.layout.create_people_list_view;
    }

    @Override
    public void initUI() {
        peopleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Hands this fragment to the activity as the ContactLookupFragmentImpl, whose
        // onPersonChosen takes the looked-up person.
        lookupContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreatePeopleFragmentImpl) getActivity()).lookupContact(CreatePeopleListFragment.this);
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means spaces alone count as empty and close the suggestions, e.g. "  "
                // becomes "".
                suggest(s.toString().trim());
            }
        });
        refreshPeople();
    }

    private void refreshPeople() {
        shownIds = PendingChooseWorkplace.getInstance().getPendingPeopleIds();
        // The adapter gets its own ArrayList copy of the pending people, so later changes to the
        // pending set show only after the next refresh.
        peopleList.setAdapter(new ContactCreateListAdapter(
                new ArrayList<>(PendingChooseWorkplace.getInstance().getPendingPeople())));
        ((CreatePeopleFragmentImpl) getActivity()).setParticipants(shownIds);
    }

    /**
     * Lists the people whose name holds the query, then the offer to add someone new by it.
     */
    private void suggest(final String query) {
        if (TextUtils.isEmpty(query)) {
            closeSuggestions();
            return;
        }
        PendingChooseWorkplace.getInstance().setSuggestionViewOn();
        personStore.getAllContacts(query, new PersonStore.GetContactsCallback() {
            @Override
            public void onLoaded(List<Person> persons) {
                // The load answers later, so a result is dropped if the fragment has left its
                // activity or the input has moved on, e.g. the answer for "an" arriving after
                // "ann" was typed.
                if (getActivity() == null || !query.equals(input.getText().toString().trim())) {
                    return;
                }
                List<ChooseSuggestionEntry> entries = new ArrayList<>();
                String me = sessionController.getCurrentPerson().getUid();
                for (Person p : persons) {
                    // Leaves out the signed-in user and anyone already pending, so no one is
                    // offered twice and the user cannot add themselves.
                    if (!p.getId().equals(me) && !PendingChooseWorkplace.getInstance().getPendingPeople().contains(p)) {
                        entries.add(new ChooseSuggestionEntry(p.getId()));
                    }
                }
                // The '@' test comes first: "ann@x" is EMAIL and "5551234" is NUMBER, while "+1
                // 555" has non-digits and falls to NAME.
                SuggestionChooseView.SuggestionType type = query.contains("@") ? SuggestionChooseView.SuggestionType.EMAIL
                        : UIHelper.isNumeric(query) ? SuggestionChooseView.SuggestionType.NUMBER
                        : SuggestionChooseView.SuggestionType.NAME;
                entries.add(new ChooseSuggestionEntry(query, type));
                suggestionsList.setAdapter(new ChooseSuggestionAdapter(getActivity(), entries));
                suggestionsList.setVisibility(View.VISIBLE);
            }
        });
    }

    private void closeSuggestions() {
        PendingChooseWorkplace.getInstance().setSuggestionViewOff();
        suggestionsList.setVisibility(View.GONE);
    }

    @Override
    public void onPersonChosen(Person p) {
        // Does not relist the people itself; the list is rebuilt in onPendingPeopleChanged.
        PendingChooseWorkplace.getInstance().addPerson(p);
    }

    /**
     * Posted when the pending people change, and when the person store does; only the former
     * ends the typing and lists the picks again.
     */
    @Subscribe
    public void onPendingPeopleChanged(PersonStoreUpdated e) {
        if (!PendingChooseWorkplace.getInstance().getPendingPeopleIds().equals(shownIds)) {
            input.setText("");
            refreshPeople();
        }
    }

    @Subscribe
    public void onCloseSuggestionView(CloseSuggestionView e) {
        // Clearing the text also fires the watcher, which closes the suggestions through
        // suggest("") before the explicit call below.
        input.setText("");
        closeSuggestions();
    }

    @Subscribe
    public void onSelected(CreatePeopleListFragmentSelected e) {
        KeyboardUtil.showKeyboard(getActivity(), input);
    }
}
