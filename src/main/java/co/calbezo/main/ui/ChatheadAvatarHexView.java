/*
 * Shows one person's avatar in a hex image, an online dot and a pad-coloured message icon, and
 * opens that person's profile when clicked. The constructor injects dependencies before init,
 * because init registers with the bus. The view also re-registers on attach and unregisters on
 * detach, tracked by the registered flag. setUid loads the avatar from PersonStore and, if the
 * person is missing, asks WebService to fetch them. Bus events for person updates, fetches and a
 * loaded cache re-read PersonStore by the stored uid, and setPad picks the icon colour from
 * PadStore.
 */
package co.calbezo.main.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.PersonFetched;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Custom AvatarHexView that checks PersonStore to see if a user is online.
 */
@SuppressLint("ViewConstructor")
public class ChatheadAvatarHexView extends FrameLayout implements View.OnClickListener {

    @Inject
    PersonStore personStore;
    @Inject
    Bus bus;
    @Inject
    PadStore padStore;

    @Inject
    WebService webService;

    @Inject
    SessionController sessionController;

    AvatarHexView hexView;
    ImageView newMessage;

    /**
     * Read only inside setUid, so a change takes effect on the next setUid call.
     */
    boolean clickEnabled = true;

    Context context;
    /**
     * Null until setUid runs; every bus handler here looks the person up by this value.
     */
    private String uid;
    /**
     * Keeps register and unregister paired across init, attach and detach, so the bus never sees a
     * repeat of either.
     */
    private boolean registered;


    public ChatheadAvatarHexView(Context context) {
        super(context);
        ((App) App.getContext()).inject(this);
        this.context = context;
        init();
    }

    /**
     * Shows the online dot only when PersonStore has this uid and the person is online recently; a
     * null result or a PersonNotFound hides it.
     */
    @Subscribe
    public void onPersonStoreUpdated(PersonStoreUpdated e) {
        try {
            if(personStore.getPersonById(uid) == null){
                findViewById(R.id.online_dot).setVisibility(View.GONE);
            }else if(personStore.getPersonById(uid).isOnlineRecently()){
                findViewById(R.id.online_dot).setVisibility(View.VISIBLE);
            }  else {

                findViewById(R.id.online_dot).setVisibility(View.GONE);
            }

        } catch (PersonNotFound personNotFound) {
            personNotFound.printStackTrace();
            findViewById(R.id.online_dot).setVisibility(View.GONE);
        }
    }

    protected void init() {
        // Inflated without a parent and then added, so the layout becomes a child of this
        // FrameLayout.
        final View view = inflate(getContext(), R.layout.chat_head_avatar_view, null); //TODO: Check ViewParent-- what is it?
        addView(view);
        hexView = (AvatarHexView) view.findViewById(R.id.hex_view);
        newMessage = (ImageView) view.findViewById(R.id.new_message);
        // Registering here lets events arrive before the view is attached; onAttachedToWindow
        // registers again only after a detach has cleared the flag.
        bus.register(this);
        registered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!registered) {
            bus.register(this);
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (registered) {
            bus.unregister(this);
            registered = false;
        }
        super.onDetachedFromWindow();
    }

    public String getUid() {
        return uid;
    }

    @Subscribe
    public void onProfileFetched(PersonFetched e) {
        // Re-runs setUid for the current uid, so an avatar that was missing when setUid first ran
        // now loads.
        if(e.person.getId().equals(uid)) {
            setUid(uid);
        }
    }

    /**
     * Sets the given person's profile icon in the chathead view.
     */
    public void setUid(String uid) {
        this.uid = uid;
        Person person = null;
        try {
            person = personStore.getPersonById(uid);
        } catch (PersonNotFound personNotFound) {
            // On a miss, the person is requested from the server with the store passed in, and
            // person stays null, so no image loads now; a later PersonFetched for this uid calls
            // setUid again.
            webService.getPerson(sessionController.getSessionToken(), uid, personStore);
        }

        final TextView view = (TextView) findViewById(R.id.hex_initials);
        if(null != person) {
            Picasso.with(App.getContext())
                    .load(person.getAvatarUrl())
                    .into(hexView);
        }
        // setOnClickListener also makes the view clickable; the else branch turns clicking and
        // focus off.
        if (clickEnabled) {
            setOnClickListener(this);
        } else {
            setFocusable(false);
            setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(App.getContext(), ProfileActivity.class);
        i.putExtra(AllContactsTabFragment.PERSON_ID_KEY,uid);
        // NEW_TASK lets the start succeed when context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Chooses the icon from the pad's lowercased primary start colour: "C53B58" lowercases to
     * "c53b58" and gives the red icon, while a pad missing from PadStore, or any unlisted colour,
     * gives magenta.
     */
    public void setPad(String padId) {
        final Pad p = padStore.getPadById(padId);
        if(p == null) {
            newMessage.setImageResource(R.drawable.icon_groups_chatbtn_magenta);
        } else {
            final String colorStart = p.getColors().primary.start.toLowerCase();
            //Check the primary color instead of the array index, so if we update the background
            //colors then this icon automatically switches to display the correct color.
            switch (colorStart){
                case "c53b58":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_red);
                    break;

                case "dcc531":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_mustard);
                    break;

                case "e5e92e":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_yellow);
                    break;

                case "c9db42":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_avacado);
                    break;

                case "93c94d":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_green);
                    break;

                case "74bc4e":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_mdgreed);
                    break;

                case "56b689":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_drkgreen);
                    break;

                case "90cdc5":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_teal);
                    break;

                case "499fcc":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_blue);
                    break;

                case "506ea8":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_mdblue);
                    break;

                case "2b4079":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_drkblue);
                    break;

                case "1b344c":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_blueblack);
                    break;

                case "3c1f49":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_eggplant);
                    break;

                case "8f1e78":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_purple);
                    break;

                case "ca3a6e":
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_magenta);
                    break;

                default:
                    newMessage.setImageResource(R.drawable.icon_groups_chatbtn_magenta);

            }
        }
    }

    @Subscribe
    public void onPersonCacheLoaded(PersonCacheLoaded e) {
        // Re-applies the avatar once the person cache has loaded, then requests a new layout pass.
        setUid(uid);
        requestLayout();
    }
}
