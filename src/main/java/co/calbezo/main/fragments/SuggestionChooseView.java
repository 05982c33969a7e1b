/*
 * Renders one suggestion row from suggest_choose_row. The row is either a typed value to add by
 * phone, email or name, or a stored person matched by a search query. A person row bolds the query
 * in the short name, shows an invited, contact-info or last-seen line, and on click adds the
 * person to the shared PendingChooseWorkplace. Device-only contacts are added with one email or
 * number: picked automatically when there is only one, chosen in a dialog when there are several.
 */
package co.calbezo.main.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.utils.TimeUtils;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

public class SuggestionChooseView extends FrameLayout {

  public enum SuggestionType {NUMBER, EMAIL, NAME, SuggestionType}

  @Inject
  Bus bus;

  @Inject
  PersonStore personStore;

  Context context;
  /**
   * Typed-value row; it needs no person lookup.
   */
  public SuggestionChooseView(final Context context, final String val, final SuggestionType type) {
    super(context);
    this.context = context;
    ((App) context.getApplicationContext()).inject(this);
    initView(val, type);
  }

  /**
   * Injection must run before initView, because the person row reads personStore.
   */
  public SuggestionChooseView(final Context context, final String uid, final String query) {
    super(context);
    this.context = context;
    ((App) context.getApplicationContext()).inject(this);
    initView(uid, query);
  }

  /**
   * The avatar is hidden. Any type other than NUMBER or EMAIL, NAME included, gets the name label.
   * val is passed through Html.fromHtml, so any markup in it is rendered.
   */
  private void initView(final String val, final SuggestionType type) {
    View view = inflate(getContext(), R.layout.suggest_choose_row, null);
    final TextView nameView = (TextView) view.findViewById(R.id.name_view);
    AvatarHexView avatarView = (AvatarHexView) view.findViewById(R.id.avatar);
    TextView subLine = (TextView) view.findViewById(R.id.sub_view);
    String subHtml = val;
    String htmlText;
    avatarView.setVisibility(GONE);
    if (type == SuggestionType.NUMBER) {
      htmlText = "Add with phone number:";
    } else if (type == SuggestionType.EMAIL) {
      htmlText = "Add with email:";
    } else {
      htmlText = "Add with name:";
    }
    subLine.setText(Html.fromHtml(subHtml));
    nameView.setText(Html.fromHtml(htmlText));

    view.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {

      }
    });

    addView(view);
  }

  /**
   * When the id is unknown, this returns before inflating, so the view gets no child.
   */
  private void initView(final String uid, final String query) {

    Person personRecord = null;

    try {
      personRecord = personStore.getPersonById(uid);

    } catch (PersonNotFound personNotFound) {
      personNotFound.printStackTrace();
    }

    if(personRecord==null){
      return;
    }

    View view = inflate(getContext(), R.layout.suggest_choose_row, null);
    TextView nameView = (TextView) view.findViewById(R.id.name_view);
    AvatarHexView avatarView = (AvatarHexView) view.findViewById(R.id.avatar);
    TextView subLine = (TextView) view.findViewById(R.id.sub_view);
    Picasso.with(App.getContext()).load(personRecord.getAvatarUrl()).into(avatarView);
    // replace is literal and case-sensitive and wraps every match, so the query ann bolds inside
    // Joann but not in Anna.
    String htmlText = personRecord.getShortName().replace(query, "<b>" + query + "</b>");
    String subHtml = "";
    // An invite takes precedence over device contact info, which takes precedence over last seen;
    // with none of these, the sub line is empty.
    if (personRecord.invite != null) {
      subHtml = "Invited";
    } else if (personRecord.isDeviceOnlyContact()) {

     subHtml = personRecord.getContactInfoFormatted();


    } else {

      if (personRecord.getLastSeen() != null) {
        subHtml = "Last seen " + TimeUtils.getTimeAgo(personRecord.getLastSeen()).toLowerCase();

      }
    }
    subLine.setText(Html.fromHtml(subHtml));
    nameView.setText(Html.fromHtml(htmlText));

    final Person finalPersonRecord = personRecord;
    view.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {

        // Persons who are not device-only are added directly. Device-only contacts with no emails
        // and no numbers are ignored by the click.
        if(finalPersonRecord.isDeviceOnlyContact()){
            final int emails = finalPersonRecord.getDeviceEmails().size();
            final int phones = finalPersonRecord.getDeviceNumbers().size();

          if(!(emails + phones == 0 )){
            if(((emails + phones) > 1)){

              // Emails come first, then numbers, with Cancel last at options.size() - 1. For
              // example, 1 email and 2 numbers give indices 0 to 2 for contacts and 3 for Cancel.
              final ArrayList<String> options = new ArrayList<>();

              options.addAll(finalPersonRecord.getDeviceEmails());
              options.addAll(finalPersonRecord.getDeviceNumbers());
              options.add("Cancel");

              String[] optionArray = options.toArray(new String[options.size()]);


              AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);


              builder.setTitle("Pick email or phone number");

              final int cancelIndex = options.size() - 1;

              builder.setItems(optionArray, new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int which) {

                if(which==cancelIndex){
                  dialog.dismiss();
                } else {

                  final String selected = options.get(which);

                  // The person is added along with the exact email or number string picked.
                  PendingChooseWorkplace.getInstance().addPerson(finalPersonRecord, selected);

                }
              }
              });
              builder.show();



            } else {

              // Exactly one entry exists here, so whichever list is non-empty supplies it.
              String param;

              if(finalPersonRecord.getDeviceEmails().size() > 0){

                param = finalPersonRecord.getDeviceEmails().get(0);

              } else {
                 param = finalPersonRecord.getDeviceNumbers().get(0);
              }

              PendingChooseWorkplace.getInstance().addPerson(finalPersonRecord, param);

            }


          }


        } else {

          PendingChooseWorkplace.getInstance().addPerson(finalPersonRecord);

        }
      }
    });

    addView(view);
  }
}
