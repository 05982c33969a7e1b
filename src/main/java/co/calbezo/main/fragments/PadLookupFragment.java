/*
 * Lets the user pick one pad and returns its id to the calling activity. initUI fills a
 * RecyclerView with every pad id from PadStore and sets up an autocomplete search over the pads,
 * and both lead to onPadClicked. When PendingChooseWorkplace already holds individual people, a
 * dialog first warns that sharing with the pad removes them. choose then records the pad in that
 * singleton and finishes the activity with RESULT_OK.
 */
package co.calbezo.main.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.interfaces.SearchableImpl;
import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.adapters.PadsLookupRecyclerAdapter;
import co.calbezo.main.adapters.PersonPadSearchAdapter;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.interfaces.callback.OnRecyclerViewItemClickListener;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.ui.DividerItemDecoration;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.widget.CustomToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class PadLookupFragment extends BaseFragment {

    @Inject
    PadStore padStore;
    @InjectView(R.id.contacts_recycler_view)
    RecyclerView padsView;
    PadsLookupRecyclerAdapter adapter;


    @InjectView(R.id.pads_search_view)
    AutoCompleteTextView searchView;

    @Override
    public int getLayout() {
        return R.layout.pads_listing_view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is hidden each time the screen returns to the foreground.
        KeyboardUtil.hideKeyboard(getActivity());
    }


    private void initSearch() {

        searchView.setEnabled(true);

      
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's search action only shows an info toast, so picking works through
                // the drop-down alone.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CustomToast.show(getActivity(), "Not supported at the moment", CustomToast.Type.INFO);
                    handled = true;
                }
                return handled;
            }
        });

        searchView.setVisibility(View.VISIBLE);
        searchView.setHint("Find group name");
        ArrayList<SearchableImpl> allObjs = new ArrayList<>();
        allObjs.addAll(padStore.getPads());

        // Sorting puts the drop-down entries in name order.
        allObjs = prepareSource(allObjs);
        PersonPadSearchAdapter searchAdapter = new PersonPadSearchAdapter(App.getContext(), R.layout.search_row_layout, allObjs);
        searchView.setAdapter(searchAdapter);
        // AutoCompleteTextView treats values below 1 as 1, so suggestions start after one typed
        // character.
        searchView.setThreshold(0);
        // The drop-down spans the full display width.
        searchView.setDropDownWidth(UIHelper.getDisplayWidth());


        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Pad p = (Pad) parent.getItemAtPosition(position);
                onPadClicked(p);
            }
        });
    }

    private void onPadClicked(final Pad p) {

        // With pending individual people, the user must confirm in the dialog before the pad is
        // chosen; with none, the pad is chosen at once.
        if (!PendingChooseWorkplace.getInstance().getPendingPeople().isEmpty())

        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            builder.setMessage("Sharing with " + p.getDisplayName() + "  would remove sharing with individual contacts. Are you sure?");
            builder.setPositiveButton("Share with " + p.getDisplayName(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    choose(p);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });


            builder.show();
            //warn about individuals

        } else

        {
            choose(p);
        }
    }

    /**
     * Selects the pad and closes with it as the result, under NEW_PAD_EXTRA.
     */
    private void choose(Pad p) {
        // The selection is stored in the shared PendingChooseWorkplace singleton and also returned
        // in the result intent, so callers can read it either way.
        PendingChooseWorkplace.getInstance().setPadSelected(p.get_id());
        Bundle bundle = new Bundle();
        bundle.putSerializable(NoteActivity.NEW_PAD_EXTRA, p.get_id());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void initUI() {
        // The list adapter works on ids, and each click resolves the id back to a Pad.
        List<String> padList = padStore.getPadIds();
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        padsView.setLayoutManager(layoutManager);

        adapter = new PadsLookupRecyclerAdapter(padList);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String id) {
                Pad p = padStore.getPadById(id);
                // a row whose pad is not found has nothing to pick
                if (p != null) {
                    onPadClicked(p);
                }
            }
        });
        Drawable dividerDrawable = UIHelper.getDrawable(R.drawable.line_grey);
        padsView.addItemDecoration(new DividerItemDecoration(App.getContext(), LinearLayoutManager.VERTICAL, dividerDrawable));
        // Tells the RecyclerView its size does not depend on the adapter's contents, so item
        // changes do not force a full re-layout.
        padsView.setHasFixedSize(true);

        padsView.setItemAnimator(new DefaultItemAnimator());
        padsView.setAdapter(adapter);

        // Search setup comes last and reads the pads from the store again.
        initSearch();
    }


    /**
     * Splits the source into people and pads, sorts each by display name, and returns people
     * first, then pads; entries of any other type are dropped. Example: [pad "b", person "z", pad
     * "a"] gives [person "z", pad "a", pad "b"].
     */
    private ArrayList<SearchableImpl> prepareSource(ArrayList<SearchableImpl> list) {

        ArrayList<SearchableImpl> people = new ArrayList<>();
        ArrayList<SearchableImpl> pads = new ArrayList<>();
        ArrayList<SearchableImpl> finalized = new ArrayList<>();

        NameComparator nameComparator = new NameComparator();

        for (SearchableImpl o : list) {

            if (o instanceof Person) {
                people.add(o);
            }
            if (o instanceof Pad) {
                pads.add(o);
            }
        }

        Collections.sort(people, nameComparator);
        Collections.sort(pads, nameComparator);

        finalized.addAll(people);
        finalized.addAll(pads);

        return finalized;
    }



    /**
     * Orders by display name with String.compareTo, which is case-sensitive: "Zeta" sorts before
     * "alpha" because uppercase letters have lower code points.
     */
    public class NameComparator implements Comparator<SearchableImpl> {

        @Override
        public int compare(SearchableImpl lhs, SearchableImpl rhs) {
            String name1 = lhs.getDisplayName();
            String name2 = rhs.getDisplayName();
            return name1.compareTo(name2);
        }
    }
}
