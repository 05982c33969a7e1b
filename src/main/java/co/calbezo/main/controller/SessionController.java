/*
 * Manages the user's login session: phone-number token request and check, server session creation,
 * persistence as Gson JSON in SharedPreferences, and restore at startup. getToken builds a fresh
 * Session and asks WebService for a token, and verifyToken sends the code back. Bus events then
 * drive the rest: onTokenVerified either posts NewRegistrantVerified or calls createSession, and
 * onSessionCreated fills in ids, saves the session, registers the GCM id and posts
 * SessionCreatedEvent. currentSession and the private prefs file are shared with background
 * threads, which lock on the Session object when one exists. The constructor registers on the bus
 * and sets up GCM; cleanUp unregisters.
 */
package co.calbezo.main.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import co.calbezo.main.App;
import co.calbezo.main.activities.ContactsImported;
import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.errors.NoNumberException;
import co.calbezo.main.events.APICreateSessionSuccessEvent;
import co.calbezo.main.events.SessionCleared;
import co.calbezo.main.fragments.funnel.ImportPermission;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.APISaveSettingsSuccess;
import co.calbezo.main.transport.ServerVerifyTokenSuccess;
import co.calbezo.main.transport.WebService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class SessionController {

	static final String TAG = SessionController.class.getCanonicalName();
	/**
	 * All four keys live in the same prefs file, and clearSession and clearCurrentSession wipe
	 * that whole file, so launch count and ratings are lost along with the session.
	 */
	private static final String SESSION_STATE_GSON = App.getContext().getPackageName()+".session_gson";
	private static final String SESSION_TOKEN = App.getContext().getPackageName()+".session_tkn";
	private static final String LAUNCH_COUNT = App.getContext().getPackageName()+".launch_count";
	private static final String RATINGS_SHOWN = App.getContext().getPackageName()+".ratings_shown";
	private final Bus bus;
	/**
	 * Null until getToken runs or a restore succeeds; getCurrentSession hands out a detached
	 * Session instead of null, so writes through it are not kept.
	 */
	private Session currentSession;
	private SharedPreferences prefs = App.getContext().getSharedPreferences(App.getContext().getPackageName(), Context.MODE_PRIVATE);

	@Inject PersonStore contactStore;
	@Inject WebService webService;
	@Inject EnvUtil env;
	@Inject AnalyticsManager analytics;

	public void clearSession() {
		this.currentSession = null;
        Intercom.client().reset();
		// The last user's groups, notes, messages and people go with the session.
		bus.post(new SessionCleared());
		// Wiping prefs and the Cupboard tables runs on the app executor, so this method returns
		// before the data is gone; commit blocks only that worker.
		App.getExecutor().execute(new Runnable() {

			@Override public void run() {
				Editor editor = prefs.edit();
				editor.clear();
				editor.commit();
				CupboardHelper.clearAll();
			}
		});
	}
	public void incrementLaunchCount() {
		// Launches are counted only while a session exists. The read of getNumLaunches and the
		// write happen under the session's monitor, so increments that lock the same Session do
		// not lose a count, e.g. 4 stored becomes 5.
		App.getExecutor().execute(new Runnable() {

			@Override public void run() {
				final Session session = currentSession;
				if(session!=null) {
					synchronized (session) {
						Editor editor = prefs.edit();
						editor.putInt(LAUNCH_COUNT, getNumLaunches()+1);
						editor.apply();
					}
				}
			}
		});
	}

	public int getNumLaunches() {
		return prefs.getInt(LAUNCH_COUNT, 0);
	}

	public String getRatings() {
		return prefs.getString(RATINGS_SHOWN, null);
	}

	public void saveRateApp(final String raw) {
		App.getExecutor().execute(new Runnable() {

			@Override public void run() {
				final Session session = currentSession;
				// Locks the session if there is one, else the prefs object, so the value is stored
				// even when logged out; getRatings reads it back unchanged.
				synchronized (session!=null ? session : prefs) {
					Editor editor = prefs.edit();
					editor.putString(RATINGS_SHOWN, raw);
					editor.apply();
				}
			}
		});
	}

	/**
	 * Prefers the in-memory session id, which may be null before the server assigns one; the saved
	 * token is used only when no session object exists.
	 */
	public String getSessionToken() {
		String token = null;
		if(currentSession!=null) {
			token = currentSession.getSessionId();
		} else {
			token = prefs.getString(SESSION_TOKEN, null);
		}
		return token;
	}

	@DebugLog public void restoreCurrentSession() {
		try {
			String gson = prefs.getString(SESSION_STATE_GSON, null);
			// Gson returns null for a null string, so on first launch currentSession stays unset
			// without an exception.
			Session foundSession = new Gson().fromJson(gson, Session.class);
			if(foundSession!=null) {
                currentSession = foundSession;
                Intercom.client().registerIdentifiedUser(new Registration().withUserId(currentSession.getUserId()));
            }
		} catch (Exception ex) {
			// Any parse or Intercom failure wipes the stored session.
			clearCurrentSession();
		} finally {
			// Validation and the SessionRestored post run whether or not restore succeeded, so
			// subscribers must check isCurrentSessionCreated themselves.
			validateSession();
			bus.post(new SessionRestored());
		}

	}

	private void validateSession() {
		// A session is kept only with both a user id and a session id; otherwise prefs are wiped.
		if(	getCurrentSession()==null ||
			getCurrentPerson()==null ||
			getCurrentSession().getUserId()==null ||
			getCurrentSession().getSessionId()==null ) {
			clearCurrentSession();
		}
	}

	/**
	 * Unlike clearSession, this works synchronously on memory, leaves Intercom and the local
	 * tables alone and posts no event; apply writes the cleared prefs asynchronously.
	 */
	public void clearCurrentSession() {
		currentSession = null;
		Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}

	public void saveCurrentSession() {
		new Thread(new Runnable() {
			
			@Override public void run() {
				final Session session = currentSession;
				if(session==null) {
					return;
				}
				// Nothing is written until a session id exists; the JSON and the token are stored
				// together so getSessionToken and restoreCurrentSession agree.
				synchronized (session) {
					if(currentSession!=null) {
						if(currentSession.getSessionId()!=null) {
							Editor editor = prefs.edit();
							editor.putString(SESSION_STATE_GSON, new Gson().toJson(currentSession));
							editor.putString(SESSION_TOKEN, currentSession.getSessionId());
							editor.apply();
						}
					}
				}
			}
		}).start();
	}

	@Inject public SessionController(Bus bus) {
		this.bus = bus;
		// Registration happens here so the @Subscribe handlers receive events. The injected fields
		// are still null at this point, since members are injected after construction.
		this.bus.register(this);
		if(checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(App.getContext());
			regid = getRegistrationId();
			// An empty id means none is stored or it was stored under another app version, so a
			// new one is requested in the background.
			if (regid.isEmpty()) {
				registerInBackground();
			}
		} else {
			Log.i(TAG, "No valid Google Play Services APK found.");
		}
	}

	public void cleanUp() {
		this.bus.unregister(this);
	}

	public void getToken(String number) {
		// Replaces any existing session with a new one carrying this device id and number; a
		// NoNumberException from sendToken is only printed.
		this.currentSession = new Session(this);
		this.currentSession.setDeviceId(EnvUtil.getDeviceId());
		this.currentSession.setPhoneNumber(number);
		try {
			this.sendToken();
		} catch (NoNumberException e) {
			e.printStackTrace();
		}
	}

	public void sendToken() throws NoNumberException {
		if(currentSession==null || currentSession.getNumber()==null) {
			throw new NoNumberException();
		}
		// getInvite supplies the in-memory invite code or the saved one, possibly empty.
		this.webService.getToken(this.currentSession.getNumber(), getInvite());
	}

	public Session getCurrentSession() {
		if(this.currentSession==null) {
			return new Session(this);
		}
		return this.currentSession;
	}

	public boolean isCurrentSessionCreated() {
		return	this.currentSession!=null &&
				this.currentSession.getSessionId()!=null;
	}
	public void verifyToken(String token, boolean userInitiated) throws NoNumberException {
		if(this.currentSession==null || this.currentSession.getNumber()==null) {
			throw new NoNumberException();
		}
		this.webService.verifyToken(this.currentSession.getNumber(), token, userInitiated);
	}

	@Subscribe public void onSessionCreated(APICreateSessionSuccessEvent event) {
		// Assumes currentSession was set by getToken before the server call. The server fields go
		// into both the session and a Person, which is added to the contact store so
		// getCurrentPerson can find it.
		this.currentSession.setFullName(event.fullName);
		this.currentSession.setShortName(event.shortName);
		this.currentSession.setEmail(event.email);
		this.currentSession.setUserId(event.userId);
		this.currentSession.setSessionId(event.session);
		this.currentSession.setMixpanelToken(event.mixpanelToken);
		this.currentSession.setNewInstallActionUrl(event.actionUrl);

		Person me = new Person();
		me.setUid(event.userId);
		me.setShortName(event.shortName);
		me.setFullName(event.fullName);
		me.setEmail(event.email);
		me.setMixpanelToken(event.mixpanelToken);

		this.currentSession.setCurrentPerson(me);
		this.contactStore.addPerson(me);

		analytics.track(me, AnalyticsManager.Event.SESSION_CREATED.getId());

		// The save runs on its own thread; GCM registration uses whatever regid holds at this
		// moment.
		this.saveCurrentSession();
        webService.registerGcm(event.session,regid);
		this.bus.post(new SessionCreatedEvent());
	}

	@Subscribe public void onPhoneSyncProgress(PhoneSyncProgress item) {
		// Progress is kept only on the session object and dropped when no session exists.
		if(this.currentSession!=null) {
			this.currentSession.lastSyncedProgress = item;
		}
	}
	/**
	 * Set after the first successful push of name and email to Intercom, so later calls skip it
	 * for the life of this singleton.
	 */
	boolean intercomUpdated = false;

	public Person getCurrentPerson() {
		Person p;
		// Tries the contact store first, then the Person kept in the session. Any failure,
		// including no session, a null Person or an Intercom error, yields an empty Person, so
		// callers never get null.
		try {
			try {
				p = contactStore.getPersonById(currentSession.getUserId());
			} catch (PersonNotFound notStored) {
				p = currentSession.getCurrentPerson();
			}
			if(!intercomUpdated) {
				Map<String,Object> me = new HashMap<String,Object>();
				me.put("name",p.getFullName());
				me.put("email",p.getEmail());
				Intercom.client().updateUser(me);
				intercomUpdated  = true;
			}
		} catch (Exception ex) {
			p = new Person();
		}
		return p;
	}

	@Subscribe public void onContactRead(ContactsImported payload) {
		// Uploads unless import permission is DENIED; with no session, the id and permission come
		// from a new Session's defaults.
		if(getCurrentSession().getImportPermission()!=ImportPermission.DENIED) {
			webService.uploadContacts(getCurrentSession().getSessionId(), payload.hashed);
		}
	}

	@Subscribe public void onAPISaveSettingsSuccess(APISaveSettingsSuccess success) {
		// On the empty fallback Person the settings are set but not kept anywhere.
		getCurrentPerson().setSettings(success.person.getSettings());
	}

	@Subscribe public void onTokenVerified(ServerVerifyTokenSuccess success) {
		// Setters go through getCurrentSession, so with no current session they land on throwaway
		// objects and the null branch below posts NewRegistrantVerified.
		getCurrentSession().setServerId(this.env.getWebserviceUrl());
		getCurrentSession().setUserId(success.response._id);
		getCurrentSession().setEmail(success.response.email);
		getCurrentSession().setPhoneNumber(success.response.phone);
		getCurrentSession().setShortName(success.response.shortName);
		getCurrentSession().setFullName(success.response.fullName);
		// Any missing email, number or full name means the user must still register, e.g. a
		// verified number with an empty full name posts NewRegistrantVerified. Only a complete
		// profile calls createSession, whose success arrives in onSessionCreated.
		if(currentSession==null) {
			this.bus.post(new NewRegistrantVerified());
		} else {
			if(currentSession.getEmail()==null) {
				bus.post(new NewRegistrantVerified());
			} else {
				if(currentSession.getNumber()==null) {
					bus.post(new NewRegistrantVerified());
				} else {
					if(TextUtils.isEmpty(currentSession.getFullName())) {
						bus.post(new NewRegistrantVerified());
					} else {
						webService.createSession(this.currentSession.getNumber(),this.currentSession.getFullName(),this.currentSession.getEmail(), EnvUtil.getDeviceId());
					}
				}
			}
		}
		// Analytics failures are swallowed so they cannot interrupt login.
		try {
			analytics.track(getCurrentPerson(), AnalyticsManager.Event.LOGIN_CODE_VERIFIED.getId());
		} catch (Exception e) {}
	}

	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 2600;
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	GoogleCloudMessaging gcm;
	/**
	 * Empty when none is stored or it was stored under another app version; registerInBackground
	 * replaces it.
	 */
	String regid;

	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(App.getContext());
		// Any non-SUCCESS result returns false, recoverable or not, so GCM setup is skipped for
		// this launch.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// recoverable errors are not resolved here
			} else {
				Log.i(TAG, "This device is not supported.");
			}
			return false;
		}
		return true;
	}

	private void registerInBackground() {
		new AsyncTask() {
			@Override
			protected String doInBackground(Object[] params) {
				String msg;
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(App.getContext());
					}
					regid = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regid;
					sendRegistrationIdToBackend();
					storeRegistrationId(App.getContext(), regid);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}
		}.execute(null, null, null);
	}

	private void sendRegistrationIdToBackend() {
		return;
	}

	private void storeRegistrationId(final Context context, final String regId) {
		// Uses a prefs file separate from the session prefs, so clearing a session keeps the
		// registration id.
		final SharedPreferences prefs = getGCMPreferences();
		final int appVersion = EnvUtil.getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}

	private SharedPreferences getGCMPreferences() {
		return App.getContext().getSharedPreferences(LaunchActivity.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	private String getRegistrationId() {
		final SharedPreferences prefs = getGCMPreferences();
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// An id stored on version 12 and read on version 13 returns empty, forcing a new
		// registration; a missing version reads as Integer.MIN_VALUE.
		final int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		final int currentVersion = EnvUtil.getAppVersion(App.getContext());
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	public AnalyticsManager getAnalyticsManager() {
		return this.analytics;
	}


	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	private String inviteCode;
	/**
	 * An invite set in memory wins; when null or empty the one saved under inviteId is used, or an
	 * empty string if neither exists.
	 */
	public String getInvite() {
		return TextUtils.isEmpty(this.inviteCode)?getSavedInvite():this.inviteCode;
	}
  public String getSavedInvite() {
    return this.prefs.getString("inviteId","");
  }

}
