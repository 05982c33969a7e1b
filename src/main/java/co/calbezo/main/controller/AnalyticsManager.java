/*
 * Sends usage events to both Amplitude and Mixpanel, naming them through the Event enum's readable
 * ids. Each track overload ends in the Map form. That form logs the event to Amplitude, updates
 * the Amplitude user profile from the person, then tracks and flushes the same event in Mixpanel.
 * The Mixpanel client is created lazily by getMixpanel, but track reads the field directly, so
 * getMixpanel has to run once before tracking reaches Mixpanel. Any exception inside track is
 * caught and dropped, so a failure stops the remaining steps without reaching the caller.
 */
package co.calbezo.main.controller;

import android.util.Log;

import co.calbezo.main.App;
import co.calbezo.main.model.Person;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsManager {
    /**
     * In the code here only flush consults this flag; track sends events whatever its value.
     */
    public static boolean ENABLED = true;
    /**
     * Stays null until getMixpanel builds the client.
     */
    private MixpanelAPI mixpanel = null;

    ////////////////
    //EVENT TYPES//
    ///////////////
    public static enum Event {PADS_LIST_VIEWED, CONVERSATIONS_VIEWED, TAP_TO_BEGIN_CLICKED, LOGIN_NAME_ENTERED,
                              LOGIN_EMAIL_ENTERED, LOGIN_CODE_VERIFIED, LOGIN_NUMBER_ENTERED, SIGN_UP_DENIED, ASSIGN_USER, WALKTHROUGH_SHOWN,
                              UNASSIGN_USER, CONTACTS_VIEWED, GLOBAL_MENU_START_CHAT, PAD_VIEWED, APP_FOREGROUNDED,
                              APP_BACKGROUNDED, CHAT_VIEWED, NEW_NOTE, GROUP_LINK_REQUESTED, PROFILE_ADD_TO_GROUP, NOTES_LIST_VIEWED, CHAT_SENT,
                              INVITE_FROM_CONTACTS, TWILIO_ERROR, APP_TERMINATED, MANUAL_INVITE, SESSION_CREATED, GROUP_LINK_GENERATE_SUCCESS,
                              AVATAR_CHANGED, INTERNAL_ERROR, DRAWER_OPENED, VIEW_NOTE_ASSIGNMENTS, PROFILE_VIEWED, MY_PROFILE_VIEWED, APP_LAUNCHED,
                              REMOVE_FROM_GROUP, SHARED_GROUP_LINK, CHOOSE_PEOPLE, VIEW_MEMBERS, NOTE_SEARCH_STARTED,
                              EXPORT_NOTE, SEARCH_RESULT_DISPLAYED, SEARCHED_NOTE_CLICKED, ACCOUNT_LOGIN, NOTE_READ, PROFILE_START_CHAT,
                              SHARE_NOTE_TO_NEW_PAD_STARTED, ACCOUNT_CREATED, PROFILE_OWNER_NEW_GROUP, PROFILE_OWNER_NEW_NOTE, PROFILE_START_NOTE, IMPORT_PERMISSION_GRANTED,
                              IMPORT_PERMISSION_DENIED, PROFILE_EDITED, LAUNCH_BROWSER_FOR_INVITE, RATINGS_DIALOG_SHOWN, RATINGS_CLICKED, STORE_CLICKED, 
							  FEEDBACK_CLICKED, UPDATES_VIEWED, INVITE, NOTE_EDITED, VIEW_MY_ASSIGNMENTS, IMPORT_MANUAL, NEW_PAD,
							  PHOTO_SHARED, ADD_MEMBER_TO_GROUP, NOTE_CREATED,
        ;
        /**
         * The constant is lowercased and its underscores become spaces, then capFirst capitalises
         * each word. For example, NOTE_CREATED becomes "note created" and then "Note Created".
         */
        public String getId() { return capFirst(name().replace("_", " ").toLowerCase()); }
    }
    public static final String STAG_MIXPANEL_TOKEN = AnalyticsManager.STAGING_TOKEN;

    public static final String STAGING_TOKEN = "YOUR_MIXPANEL_TOKEN";

    /**
     * Splits on single spaces, upper-cases the first character of each word and rejoins the words
     * with one space. Each word must be non-empty because charAt(0) is read, which holds for every
     * Event name.
     */
    static String capFirst(String str) {
        String[] words = str.split(" ");
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            ret.append(Character.toUpperCase(words[i].charAt(0)));
            ret.append(words[i].substring(1));
            if (i < words.length - 1) {
                ret.append(' ');
            }
        }
        return ret.toString();
    }

    @Inject
    public AnalyticsManager() {
        if (!ENABLED) {
        }
    }

    /**
     * Builds the client from the app context on the first call and returns the same one
     * afterwards.
     */
    public MixpanelAPI getMixpanel() {
        if (mixpanel == null)
            mixpanel = MixpanelAPI.getInstance(App.getContext(), "YOUR_MIXPANEL_TOKEN");
        return mixpanel;
    }

    /**
     * Forwards with no properties, so both services receive an empty property object.
     */
    public void track(Person person, String eventName) {
        track(person, eventName, null);
    }

    /**
     * The form that also names the person's Mixpanel token; events go to the app's Mixpanel
     * project whatever the token, so only the properties, if any, are passed on.
     */
    @SafeVarargs
    public final void track(Person person, String eventName, String mixpanelToken, Map<String, ?>... properties) {
        track(person, eventName, properties.length == 0 ? null : properties[0]);
    }

    public void track(Person person, String eventName, Map<String, ?> properties) {
        try {
            JSONObject eventProperties = new JSONObject();
            // Without a map, Amplitude still gets an empty JSON object rather than null.
            if (properties != null) {
                eventProperties = new JSONObject();
                for (Map.Entry<String, ?> entry : properties.entrySet()) {
                    eventProperties.put(entry.getKey(), entry.getValue());
                }
            }

            Amplitude.getInstance().logEvent(eventName, eventProperties);

            // Each tracked event also resets the Amplitude user id and the name and phone profile
            // fields from the person.
            Identify identify = new Identify()
                    .set("Full Name", person.getFullName())
                    .set("Short Name", person.getShortName())
                    .set("Phone Number", person.getPhone());
            Amplitude.getInstance().setUserId(person.getId());
            Amplitude.getInstance().identify(identify);

            JSONObject props = new JSONObject();
            MixpanelAPI.People pep = mixpanel.getPeople();

            // Only with a known uid does the code identify the Mixpanel person, set push handling,
            // alias the uid and copy in distinct_id and the properties. Otherwise the event goes
            // out with an empty property object.
            if (person != null && person.getUid() != null)
            {
                String uid = person.getUid();

                pep.identify(person.getUid());

                pep.initPushHandling("YOUR_GCM_SENDER_ID");

                mixpanel.alias(uid, null);

                try {
                    props.put("distinct_id", uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (properties != null)
                    for (Map.Entry<String, ?> entry : properties.entrySet())
                        props.put(entry.getKey(), entry.getValue());
            }

            mixpanel.track(eventName, props);
            Log.d("mixpanel", eventName);

            // Flushing after each event sends queued data at once.
            mixpanel.flush();

        } catch (Exception e) {

        }
    }

    /**
     * Does nothing when disabled or when getMixpanel has never built a client.
     */
    public void flush() {
        if (ENABLED && mixpanel != null)
            mixpanel.flush();
    }
}
