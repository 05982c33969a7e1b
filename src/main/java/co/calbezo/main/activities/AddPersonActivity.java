/*
 * Screen for entering a new contact: a name field plus two pager pages, email and phone, each of
 * which writes its text into the AddPersonState singleton on every edit. The add menu item reads
 * that state back, checks the name and the contact for the chosen type, then builds a Person,
 * stores it in personStore, hands it to PendingChooseWorkplace and closes the screen. Tabs and
 * pager are kept in step both ways: a page change selects the tab, and a tab selection moves the
 * pager. initUI dereferences the view fields, so they must already be bound.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AddPersonState;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.fragments.SuggestionChooseView;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.ValidationUtil;

import com.countrypicker.CountryPicker;
import com.countrypicker.CountryPickerListener;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.Random;

import javax.inject.Inject;

public class AddPersonActivity extends SubActivity implements MaterialTabListener {
    /**
     * Package-private so AddPersonActivity$$InjectAdapter can assign these directly before
     * delegating to SubActivity's members injection.
     */
    @Inject PersonStore personStore;
    @Inject PadStore padStore;
    @Inject WebService webService;

    @InjectView(R.id.simple_toolbar)
    Toolbar toolbar;
    /**
     * Returns the bound toolbar, which is null until the view injector has run or after it has
     * been reset.
     */
    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
    @InjectView(R.id.add_person_tab_host)
    MaterialTabHost tabHost;
    @InjectView(R.id.add_person_pager)
    ViewPager pager;
    /**
     * Built in initUI rather than injected; it owns the two page views.
     */
    ViewPagerAdapter pagerAdapter;
    @InjectView(R.id.name_entry)
    EditText nameEntry;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
    }

    @Override
    public int getLayout() {
        return R.layout.add_person_container;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Parsed once so the toolbar and the status bar share it; the status bar gets a tinted
        // variant from UIHelper.
        int color = Color.parseColor("#8f1e78");

        // Window.setStatusBarColor exists only from Lollipop on, so older releases keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(UIHelper.getTintedColor(color));
        }

        toolbar.setBackgroundColor(color);
        toolbar.setTitle("Add Contact");

        // Clearing first means a repeated initUI does not stack a second copy of menu_add's items.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_add);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_add:
                        // The name is read from AddPersonState, which the watcher on nameEntry
                        // keeps equal to the field text. An empty name only flags the field;
                        // nothing is saved and the screen stays open.
                        if (AddPersonState.getInstance().getName().isEmpty()) {
                            nameEntry.setError("Name cannot be empty.");
                        } else {
                            // The check follows the stored contact type. An invalid contact shows
                            // a dialog, and the break leaves the switch before any Person is
                            // built, so nothing is stored and the screen stays open. The two
                            // branches differ only in the message.
                            if (AddPersonState.getInstance().getType() == AddPersonState.ContactInfoType.EMAIL) {
                                if (!AddPersonState.getInstance().isContactValid()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonActivity.this, R.style.AppCompatAlertDialogStyle);
                                    builder.setMessage("Email is not valid.");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                    break;
                                }
                            } else {
                                if (!AddPersonState.getInstance().isContactValid()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonActivity.this, R.style.AppCompatAlertDialogStyle);
                                    builder.setMessage("Number is not valid.");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                    break;
                                }
                            }

                            // Both email and phone are copied from state whichever tab was used;
                            // only the check above depends on the type.
                            Person p = new Person();
                            p.fullName = AddPersonState.getInstance().getName();
                            p.email = AddPersonState.getInstance().getEmail();
                            // A number that fails to parse only prints the stack trace. p.phone is
                            // left unset, and the contact is still saved below.
                            try {
                                p.phone = ValidationUtil.getFormattedNumber(AddPersonState.getInstance().getNumber(), AddPersonState.getInstance().getRegion());
                            } catch (NumberParseException e) {
                                e.printStackTrace();
                            }
                            p.shortName = AddPersonState.getInstance().getName();
                            // A random decimal string from "0" to "999"; for example, nextInt
                            // returning 42 gives "42".
                            p.source = String.valueOf(new Random().nextInt(1000));
                            p.addDeviceEmails(p.email);
                            p.addDeviceNumber(p.phone);
                            personStore.addPerson(p);

                            // Once stored, the person is also queued on PendingChooseWorkplace
                            // before the screen is closed with the back action.
                            PendingChooseWorkplace.getInstance().addPerson(p);
                            onBackPressed();
                        }
                        break;
                }
                // False is returned for every item, add included, so each click is reported as
                // unhandled.
                return false;
            }
        });

        nameEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the whole text on every edit, so AddPersonState always holds what the add
                // check reads.
                AddPersonState.getInstance().setName(editable.toString());
            }
        });

        // The fragment manager is ignored by ViewPagerAdapter's constructor; its pages are plain
        // inflated views.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // This half of the sync moves the tab when the pager is swiped; onTabSelected does the
        // reverse.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabHost.setSelectedNavigationItem(position);
            }
        });

        // Tabs follow page order, with index 0 labelled "email" and every later index "phone".
        // With a count of 2 that gives email then phone, matching the positions onTabSelected maps
        // to suggestion types.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabHost.addTab(tabHost.newTab()
                    .setText(i == 0 ? "email" : "phone")
                    .setTabListener(this));
        }

        // Opens on the page for the saved type: EMAIL goes to 0, NUMBER to 1, and any other value
        // falls back to the phone page.
        switch (AddPersonState.getInstance().getType()) {
            case EMAIL:
                pager.setCurrentItem(0);
                break;

            case NUMBER:
                pager.setCurrentItem(1);
                break;

            default:
                pager.setCurrentItem(1);
                break;
        }

        // The watcher is already attached, so this restore also fires afterTextChanged and writes
        // the same name back into the state.
        nameEntry.setText(AddPersonState.getInstance().getName());
    }

    /**
     * Fixed two-page adapter whose page object is the inflated View itself, which is why
     * isViewFromObject compares by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Stays null for any position other than 0 or 1; getCount keeps positions inside that
            // range.
            View layout = null;
            switch (position) {
                case 0:
                    // Inflated without a parent and then added to the container explicitly before
                    // returning.
                    layout = getLayoutInflater().inflate(R.layout.add_person_email, null);
                    TextView emailEntry = (TextView) layout.findViewById(R.id.email_phone_entry);
                    // Prefilled from state only when the saved type is EMAIL.
                    if (AddPersonState.getInstance().getType() == AddPersonState.ContactInfoType.EMAIL) {
                        emailEntry.setText(AddPersonState.getInstance().getEmail());
                    }
                    emailEntry.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            AddPersonState.getInstance().setEmail(editable.toString());
                        }
                    });
                    container.addView(layout);
                    break;
                case 1:
                    layout = getLayoutInflater().inflate(R.layout.add_person_phone, null);
                    // Declared final because the country picker listener reads both views later.
                    final TextView phoneEntry = (TextView) layout.findViewById(R.id.phone_entry);
                    final TextView loginCountry = (TextView) layout.findViewById(R.id.phone_country);

                    // A missing region is filled from ValidationUtil before the country-code
                    // lookup below needs it, and it stays stored for later number edits.
                    String regionSelected = AddPersonState.getInstance().getRegion();
                    if (null == regionSelected) {
                        AddPersonState.getInstance().setRegion(ValidationUtil.getRegion());
                    }

                    final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

                    // Shows the calling code for the stored region; for example, region "US" gives
                    // 1, so the label reads "+1".
                    loginCountry.setText("+" + phoneUtil.getCountryCodeForRegion(AddPersonState.getInstance().getRegion()));
                    loginCountry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On selection, the number currently typed is stored again with the
                            // picked code as its region. The label is then recomputed from the
                            // stored region, so it shows what the state now holds.
                            // dismissAllowingStateLoss closes the picker even if the activity
                            // state has already been saved.
                            final CountryPicker picker = CountryPicker.newInstance("Select Country");
                            picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
                            picker.setListener(new CountryPickerListener() {
                                @Override
                                public void onSelectCountry(String name, String code) {
                                    AddPersonState.getInstance().setNumber(phoneEntry.getText().toString(), code);
                                    loginCountry.setText("+" + phoneUtil.getCountryCodeForRegion(AddPersonState.getInstance().getRegion()));
                                    picker.dismissAllowingStateLoss();
                                }
                            });
                        }
                    });


                    // Prefilled from state only when the saved type is NUMBER.
                    if (AddPersonState.getInstance().getType() == AddPersonState.ContactInfoType.NUMBER) {
                        phoneEntry.setText(AddPersonState.getInstance().getNumber());
                    }
                    phoneEntry.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Each edit re-stores the number with the current region, so a region
                            // picked earlier is kept.
                            AddPersonState.getInstance().setNumber(editable.toString(), AddPersonState.getInstance().getRegion());
                        }
                    });
                    container.addView(layout);
                    break;
            }
            // The returned view doubles as the key object that isViewFromObject matches against.
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * Moves the pager and records the pending suggestion type: position 0 maps to EMAIL, and any
     * other position to NUMBER.
     */
    @Override
    public void onTabSelected(MaterialTab materialTab) {
        pager.setCurrentItem(materialTab.getPosition());
        PendingChooseWorkplace.getInstance().setPendingType(materialTab.getPosition() == 0 ? SuggestionChooseView.SuggestionType.EMAIL : SuggestionChooseView.SuggestionType.NUMBER);
    }

    /**
     * Reselecting only moves the pager; the pending type is left as it was.
     */
    @Override
    public void onTabReselected(MaterialTab materialTab) {
        pager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
