/*
 * Wraps three Retrofit REST clients, one for the main web service, one for the embed service and
 * one for S3, and turns the outcome of each asynchronous call into an event posted on the Bus;
 * most failures are also logged to Crashlytics. Each public method builds a request, passes the
 * session id as a Bearer authorization value and returns at once, and the results arrive later in
 * the callbacks. Several methods bracket a call with WebServiceTransactionStart and
 * WebServiceTransactionEnd events that carry the same request object. Some methods report to a
 * callback supplied by the caller, either instead of the bus or as well as it. The notesRenaming
 * and fetchedIds sets and the transactionsInProgress list keep state across calls.
 */
package co.calbezo.main.transport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import co.calbezo.main.AndroidUtils;
import co.calbezo.main.App;
import co.calbezo.main.activities.WebServiceTransactionEnd;
import co.calbezo.main.activities.WebServiceTransactionStart;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.AssignFail;
import co.calbezo.main.controller.HashedDeviceContactList;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.controller.UnassignFail;
import co.calbezo.main.errors.APIError;
import co.calbezo.main.events.APICreatePadSuccess;
import co.calbezo.main.events.APICreateSessionSuccessEvent;
import co.calbezo.main.events.APIGetNotesSuccess;
import co.calbezo.main.events.APIGetUpdatesSuccess;
import co.calbezo.main.events.CreateSessionFailedEvent;
import co.calbezo.main.events.UpdateUserSuccessEvent;
import co.calbezo.main.events.transport.APICreatePadFailed;
import co.calbezo.main.events.transport.APIGetMessagesSuccess;
import co.calbezo.main.events.transport.APIGetPadsSuccess;
import co.calbezo.main.events.transport.APIPostChatFailEvent;
import co.calbezo.main.events.transport.APIPostChatSuccessEvent;
import co.calbezo.main.events.transport.GetMessagesFailEvent;
import co.calbezo.main.events.transport.ServerGetPadsFailEvent;
import co.calbezo.main.fragments.CreatePadIntent;
import co.calbezo.main.fragments.GetShareUrlCallback;
import co.calbezo.main.fragments.Invite;
import co.calbezo.main.fragments.NoteStatus;
import co.calbezo.main.fragments.RenamePadCallback;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.Update;
import co.calbezo.main.model.transport.AuthSendRequest;
import co.calbezo.main.model.transport.CreatePadPeopleRequest;
import co.calbezo.main.model.transport.NewNoteRequest;
import co.calbezo.main.model.transport.NotePeoplePostRequest;
import co.calbezo.main.model.transport.PostChatRequest;
import co.calbezo.main.model.transport.ServerNotePeopleSuccessResponse;
import co.calbezo.main.model.transport.SessionRequest;
import co.calbezo.main.model.transport.SessionResponse;
import co.calbezo.main.model.transport.UpdatePersonRequest;
import co.calbezo.main.model.transport.VerifyTokenRequest;
import co.calbezo.main.model.transport.WebRequest;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.PersonStore;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.MainThreadExecutor;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class WebService {

    /**
     * Sent as the limit argument of every getMessages call, next to a descending sort direction.
     */
    public static final int MESSAGE_FETCH_LIMIT = 200;

    /**
     * Passed as the first argument of each embed request.
     */
    private static final String EMBEDLY_KEY = "YOUR_EMBEDLY_KEY";
    /**
     * The three API proxies are created once in the constructor and shared by every call. apiS3
     * serves only getVersionDef, and apiEmbedly serves only embed.
     */
    private final S3Def apiS3;
    private final Bus bus;
    private final APIEmbedlyDef apiEmbedly;
    private final APIDef api;
    /**
     * Filled by the injection adapter after the constructor returns, so it is still null while the
     * constructor runs. The getPerson overload that takes a PersonStore uses its parameter, not
     * this field.
     */
    @Inject
    PersonStore personStore;
    /**
     * createPadWithParticipants removes its request from this list when its call ends, on either
     * path.
     */
    private List<WebRequest> transactionsInProgress = new ArrayList<WebRequest>();
    /**
     * Ids of notes whose rename request is in flight. renameNote adds the id before calling the
     * server, and both of its callbacks remove it. getNotesRenaming hands out this same set, not a
     * copy.
     */
    public Set<String> notesRenaming = new HashSet<String>();
    /**
     * Person ids already requested through getPerson with a PersonStore. An id is added before its
     * response arrives and is never removed. Each id is therefore requested at most once per
     * WebService instance, even if that request failed.
     */
    HashSet fetchedIds = new HashSet<String>();

    /**
     * Reads the three endpoint URLs from envUtil. The Bus is kept for posting every result.
     */
    @Inject
    public WebService(Bus b, EnvUtil envUtil) {
        this.bus = b;

        // Requests to the main service run on a pool of five threads, and their callbacks run on
        // the Android main thread. That is why callbacks such as the Toast in postChatImage run on
        // the UI thread. The embed and S3 clients keep Retrofit's default executors. FULL logging
        // writes the headers and bodies of every request and response to the log.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(envUtil.getWebserviceUrl())
                .setExecutors(Executors.newFixedThreadPool(5), new MainThreadExecutor())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        RestAdapter embedlyAdapter = new RestAdapter.Builder()
                .setEndpoint(envUtil.getEmbedlyUrl())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        RestAdapter s3Adapter = new RestAdapter.Builder()
                .setEndpoint(envUtil.getS3Url())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        apiS3 = s3Adapter.create(S3Def.class);
        apiEmbedly = embedlyAdapter.create(APIEmbedlyDef.class);
        api = restAdapter.create(APIDef.class);

    }

    /**
     * The result goes straight to the caller's callback; nothing is posted on the bus.
     */
    public void embed(String url, Callback<Embed> cb) {
        apiEmbedly.embed(EMBEDLY_KEY, url, 60, 60, cb);
    }

    /**
     * Posts a transaction start event and sends the session request. On either outcome it posts
     * the result event and then WebServiceTransactionEnd for the same request object, so listeners
     * receive start, result and end in that order.
     */
    public void createSession(final String phone, final String fullName, final String email, final String client) {
        // The app's version code is sent as a string inside the request.
        String versionAsString = String.valueOf(AndroidUtils.getVersionCode());

        final SessionRequest req = new SessionRequest(phone, fullName, email, client, versionAsString);
        bus.post(new WebServiceTransactionStart(req, true, true));

        api.createSession(req, new Callback<SessionResponse>() {
            @Override
            public void success(SessionResponse loginResp, Response response) {
                WebService.this.bus.post(new APICreateSessionSuccessEvent(loginResp));
                WebService.this.bus.post(new WebServiceTransactionEnd(req));

            }

            @Override
            public void failure(RetrofitError error) {
                WebService.this.bus.post(new CreateSessionFailedEvent(error));
                WebService.this.bus.post(new WebServiceTransactionEnd(req));

                // The request text is logged before the exception, so both appear in the same
                // report.
                Crashlytics.log(Log.ERROR, "ws", req.toString());
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Sends the new name and purpose for pad pid. Each outcome posts its result event, then
     * WebServiceTransactionEnd, and calls cb last.
     */
    public void updatePad(String sessionId, final String pid, final String name, final String purpose, final RenamePadCallback cb) {

        final UpdatePadRequest req = new UpdatePadRequest(name, purpose);

        api.updatePad("Bearer " + sessionId, pid, req, new APICallBack<Pad>() {

            @Override
            public void onSuccess(Pad pad, Response response) {
                WebService.this.bus.post(new APIUpdatePadSuccess(pad));
                bus.post(new WebServiceTransactionEnd(req));
                cb.onSuccess();
            }

            @Override
            public void onFail(APIError apiError) {
                WebService.this.bus.post(new APIUpdatePadFail(apiError));
                bus.post(new WebServiceTransactionEnd(req));

                Crashlytics.log(Log.ERROR, "ws", req.toString());
                Crashlytics.logException(apiError.re);
                cb.onFail();
            }
        });

    }

    /**
     * Puts the current person back into the pad by sending a one-element uid set through
     * addPeopleToPad, so the call gets the same transaction and result events.
     */
    public void undoLeave(String sessionId, SessionController sc, String pid) {
        Set<String> addUIds = new HashSet<String>();
        addUIds.add(sc.getCurrentPerson().getUid());
        addPeopleToPad(sessionId, pid, addUIds);
    }

    /**
     * Wraps the uid set in one request and brackets the call with start and end transaction events
     * keyed by that request.
     */
    public void addPeopleToPad(String sessionId, final String pid, Set<String> addUIds) {
        final AddPersonRequest req = new AddPersonRequest(addUIds);

        bus.post(new WebServiceTransactionStart(req, true, true));

        api.addPeopleToPad("Bearer " + sessionId, pid, req, new APICallBack<Pad>() {

            @Override
            public void onSuccess(Pad pad, Response response) {
                WebService.this.bus.post(new APIAddPeopleToPadSuccess(pad));
                bus.post(new WebServiceTransactionEnd(req));
            }

            @Override
            public void onFail(APIError apiError) {
                WebService.this.bus.post(new APIAddPeopleToPadFail(apiError));
                bus.post(new WebServiceTransactionEnd(req));

                Crashlytics.log(Log.ERROR, "ws", req.toString());
                Crashlytics.logException(apiError.re);
            }
        });
    }

    /**
     * Returns the live set, so changes made through it affect rename tracking.
     */
    public Set<String> getNotesRenaming() {
        return notesRenaming;
    }

    /**
     * Marks nid as renaming, then sends only the new name.
     */
    public void renameNote(String sessionId, final String nid, final String name) {
        final UpdateNoteRequest req = new UpdateNoteRequest(name);

        notesRenaming.add(nid);

        bus.post(new WebServiceTransactionStart(req, true, true));

        api.updateNote("Bearer " + sessionId, nid, req, new APICallBack<Note>() {

            @Override
            public void onSuccess(Note t, Response response) {
                // The note that is kept and posted carries the requested name, overriding whatever
                // name the response holds.
                t.name = name;
                bus.post(new WebServiceTransactionEnd(req));
                // Removed before APIRenameNoteSuccess is posted, so listeners of that event no longer
                // find the id in notesRenaming.
                notesRenaming.remove(nid);
                bus.post(new APIRenameNoteSuccess(t));
            }

            @Override
            public void onFail(APIError e) {
                // Cleared before the failure event, as on success, so listeners see the note as no
                // longer renaming.
                notesRenaming.remove(nid);
                bus.post(new RenameNoteFail(e));
                bus.post(new WebServiceTransactionEnd(req));

                Crashlytics.log(Log.ERROR, "ws", req.toString());
                Crashlytics.logException(e.re);
            }
        });
    }

    /**
     * Posts no transaction events. userInitiated is carried unchanged into both the success event
     * and the failure event.
     */
    public void verifyToken(final String phoneNumber, String verifyToken, final boolean userInitiated) {
        VerifyTokenRequest req = new VerifyTokenRequest(phoneNumber, verifyToken);

        api.verifyToken(req, new Callback<VerifyTokenResponse>() {

            @Override
            public void success(VerifyTokenResponse r, Response response) {
                bus.post(new ServerVerifyTokenSuccess(r, userInitiated));
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new ServerVerifyTokenFailed(error, userInitiated));

                // Only the phone and the flag are logged, not the token.
                Crashlytics.log(Log.ERROR, "ws", "phone: " + phoneNumber + ", userInitiated: " + userInitiated);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Chains two calls. It first creates a pad named New Conversation with an empty purpose and no
     * participants, then creates the note in that pad through createNewNoteSync. cb receives
     * onFailCreatePad if the pad call fails, onFailCreateNote if the pad exists but the note call
     * fails, or onSuccess with both objects.
     */
    public void createNoteInNewPad(String sessionId, final String title, final String text, final CreateNoteNewPadCallback cb) {
        final CreatePadPeopleRequest req = new CreatePadPeopleRequest("New Conversation", "", new HashSet<String>());

        api.createPadWithParticipants("Bearer " + sessionId, req, new Callback<Pad>() {

            @Override
            public void success(final Pad pad, Response response) {
                // The pad is announced before the note request starts, so it stays announced even
                // when the note step later fails.
                WebService.this.bus.post(new APICreatePadSuccess(pad, CreatePadIntent.NOTE));

                // The nested request reuses sessionId and the id the server gave the new pad.
                createNewNoteSync(sessionId, pad.get_id(), title, text, new CreateNoteCallback() {

                    @Override
                    public void onSuccess(Note note) {
                        cb.onSuccess(pad, note);
                    }

                    @Override
                    public void onFail() {
                        cb.onFailCreateNote();
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                WebService.this.bus.post(new APICreatePadFailed());
                cb.onFailCreatePad();
            }
        });
    }

    /**
     * Returns the request's transactionId right away, before the server answers, so the caller can
     * match it with the transaction events posted for this request.
     */
    @DebugLog
    public String createPadWithParticipants(String sessionId, String name, String purpose, Set<?> contacts, final CreatePadIntent createPadIntent) {

        final CreatePadPeopleRequest req = new CreatePadPeopleRequest(name, purpose, contacts);
        final WebServiceTransactionStart transactionStart = new WebServiceTransactionStart(req);
        bus.post(transactionStart);

        api.createPadWithParticipants("Bearer " + sessionId, req, new APICallBack<Pad>() {

            @Override
            public void onSuccess(Pad p, Response response) {
                WebService.this.bus.post(new APICreatePadSuccess(p, createPadIntent));
                transactionsInProgress.remove(req);
                WebService.this.bus.post(new WebServiceTransactionEnd(req));
            }

            @Override
            public void onFail(APIError error) {
                WebService.this.bus.post(new APICreatePadFailed());
                transactionsInProgress.remove(req);
                WebService.this.bus.post(new WebServiceTransactionEnd(req));

                Crashlytics.logException(error.re);
            }
        });

        return req.transactionId;
    }

    /**
     * Sends the same request as createNewNote, but always posts APINoteCreated with true and then
     * also passes the outcome to cb. It handles the note step of createNoteInNewPad.
     */
    private void createNewNoteSync(String sessionId, final String pid, final String Name, final String rawText, final CreateNoteCallback cb) {

        api.createNewNote("Bearer " + sessionId, pid, new NewNoteRequest(Name, rawText), new Callback<Note>() {

            @Override
            public void success(Note n, Response response) {
                // The returned note's text is replaced with the text that was sent before any
                // listener receives it.
                n.text = rawText;
                WebService.this.bus.post(new APINoteCreated(n, true));
                cb.onSuccess(n);
            }

            @Override
            public void failure(RetrofitError error) {

                WebService.this.bus.post(new CreateNoteFailed(error));

                Crashlytics.log(Log.ERROR, "ws", "pid: " + pid + ", name: " + Name + ", text: " + rawText);
                Crashlytics.logException(error);
                cb.onFail();
            }
        });
    }

    /**
     * Creates a note in pad pid and passes switchToNote through to APINoteCreated. A failure posts
     * CreateNoteFailed and calls no caller callback.
     */
    public void createNewNote(String sessionId, final String pid, final String Name, final String rawText, final boolean switchToNote) {

        api.createNewNote("Bearer " + sessionId, pid, new NewNoteRequest(Name, rawText), new Callback<Note>() {

            @Override
            public void success(Note n, Response response) {
                n.text = rawText;
                WebService.this.bus.post(new APINoteCreated(n, switchToNote));
            }

            @Override
            public void failure(RetrofitError error) {

                WebService.this.bus.post(new CreateNoteFailed(error));

                Crashlytics.log(Log.ERROR, "ws", "pid: " + pid + ", name: " + Name + ", text: " + rawText);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Creates a note for a set of participant ids. On success the parsed response object itself is
     * posted as the event.
     */
    public void createNewNote(String sessionId, Set<String> participantsIds, final String name, final String text) {
        NotePeoplePostRequest req = new NotePeoplePostRequest(participantsIds, name, text);
        api.postStandaloneNote("Bearer " + sessionId, req, new Callback<ServerNotePeopleSuccessResponse>() {
            @Override
            public void success(ServerNotePeopleSuccessResponse notePeopleResponse, Response response) {
                bus.post(notePeopleResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new CreateNoteFailed(error));

                Crashlytics.log(Log.ERROR, "ws", "participantsIds: " + String.valueOf(participantsIds) + ", name: " + name + ", text: " + text);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * The pad list from the server is posted unchanged.
     */
    public void getPads(String sessionId) {
        api.getPads("Bearer " + sessionId, new APICallBack<List<Pad>>() {

            @Override
            public void onSuccess(List<Pad> pads, Response response) {
                WebService.this.bus.post(new APIGetPadsSuccess(pads));
            }

            @Override
            public void onFail(APIError e) {
                bus.post(new ServerGetPadsFailEvent(e));

                Crashlytics.logException(e.re);

            }
        });
    }

    /**
     * oldestUpdateDate is sent with the request and echoed back in the success event, so a
     * listener knows which request the result answers.
     */
    @DebugLog
    public void getUpdates(String sessionId, final String oldestUpdateDate) {

        api.getUpdates("Bearer " + sessionId, oldestUpdateDate, new Callback<List<Update>>() {

            @Override
            public void success(List<Update> updates, Response response) {
                WebService.this.bus.post(new APIGetUpdatesSuccess(updates, oldestUpdateDate));

            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new ServerGetUpdatesFailEvent(error));

                Crashlytics.log(Log.ERROR, "ws", "oldestUpdateDate: " + oldestUpdateDate);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Fetches the latest updates and marks each non-null one as viewed before posting. Null
     * entries are skipped instead of failing the loop.
     */
    public void getLatesUpdates(String sessionId) {
        api.getLatestUpdates("Bearer " + sessionId, new Callback<List<Update>>() {

            @Override
            public void success(List<Update> updates, Response response) {
                for (Update u : updates) {
                    if (u != null) u.setViewed(true);
                }
                // An empty string takes the place of the date that getUpdates would echo.
                WebService.this.bus.post(new APIGetUpdatesSuccess(updates, ""));
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new ServerGetUpdatesFailEvent(error));

                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Sends the Settings object. On success, the Person returned by the server is posted.
     */
    public void saveSettings(String sessionId, final Settings settings) {
        api.saveSettings("Bearer " + sessionId, settings, new APICallBack<Person>() {

            @Override
            public void onSuccess(Person p, Response response) {
                WebService.this.bus.post(new APISaveSettingsSuccess(p));
            }

            @Override
            public void onFail(APIError error) {
                bus.post(new APISaveSettingsFail(error));

                // On failure the settings are serialized to JSON with Gson, so the log shows what
                // was sent.
                Crashlytics.log(Log.ERROR, "ws", "settings: " + new Gson().toJson(settings));
                Crashlytics.logException(error.re);
            }
        });
    }

    /**
     * The failure event includes noteId, so listeners know which note failed.
     */
    public void getNote(String sessionId, final String noteId) {
        api.getNote("Bearer " + sessionId, noteId, new APICallBack<Note>() {
            @Override
            public void onSuccess(Note r, Response response) {
                bus.post(new APIGetSingleNoteSuccess(r));
            }

            @Override
            public void onFail(APIError error) {
                bus.post(new APIGetSingleNoteFail(noteId, error));

                Crashlytics.log(Log.ERROR, "ws", "noteId: " + noteId);
                Crashlytics.logException(error.re);
            }
        });
    }

    /**
     * The response wrapper is unwrapped, and only its notes list is posted.
     */
    public void getNotes(String sessionId) {
        api.getNotes("Bearer " + sessionId, new APICallBack<GetNoteResponse>() {

            @Override
            public void onSuccess(GetNoteResponse r, Response response) {
                WebService.this.bus.post(new APIGetNotesSuccess(r.notes));
            }

            @Override
            public void onFail(APIError e) {
                bus.post(new GetNotesFailEvent(e));

                Crashlytics.logException(e.re);

            }
        });
    }

    /**
     * A failure is only logged and posts no event, so listeners receive nothing when this call
     * fails.
     */
    public void getContacts(String sessionId) {
        api.getAllContacts("Bearer " + sessionId, new Callback<List<Person>>() {

            @Override
            public void success(List<Person> persons, Response response) {
                WebService.this.bus.post(new AllContactsSuccess(persons));
            }

            @Override
            public void failure(RetrofitError error) {

                Crashlytics.logException(error);

            }
        });
    }

    public void getPeopleInfo(String sessionId, List<String> people) {
        // The ids travel as one comma-separated value built by peopleToCommaSeparatedIds, and the
        // same string is logged on failure.
        final String peopleCommaSeperated = peopleToCommaSeparatedIds(people);
        api.getPeopleInfo("Bearer " + sessionId, peopleCommaSeperated, new Callback<List<Person>>() {
            @Override
            public void success(List<Person> persons, Response response) {
                WebService.this.bus.post(new ServerGetPeopleInfoSuccess(persons));
            }

            @Override
            public void failure(RetrofitError error) {

                bus.post(new ServerGetPeopleInfoFail(error));

                Crashlytics.log(Log.ERROR, "ws", "people: " + peopleCommaSeperated);
                Crashlytics.logException(error);

            }
        });
    }

    /**
     * Joins ids with commas. A single id is returned as is. Otherwise each id gets a trailing
     * comma and the last character is cut: a and b give a, then a,b, and then a,b. An empty list
     * skips the loop, so substring is asked for end -1 and throws StringIndexOutOfBoundsException.
     */
    private String peopleToCommaSeparatedIds(List<String> people) {
        String people_ids;
        if (people.size() == 1) {
            people_ids = people.get(0);
        } else {
            people_ids = "";
            for (String peopleId : people) {
                people_ids += peopleId;
                people_ids += ",";
            }
            people_ids = people_ids.substring(0, people_ids.length() - 1); // remove last ","
        }
        return people_ids;
    }

    /**
     * Posts a start event for the update request, sends the profile fields and returns the
     * transactionId at once. The callbacks post UpdateUserSuccessEvent or UpdateUserFailEvent.
     */
    public String updateUserMeta(String sessionId, String fullName, String shortName, String avatarUrl, String email, String purpose) {
        final WebRequest req = new UpdatePersonRequest(fullName, shortName, avatarUrl, email, purpose);
        final WebServiceTransactionStart transactionStart = new WebServiceTransactionStart(req);
        bus.post(transactionStart);

        // req is held as a WebRequest for the transaction event and cast back to its real type for
        // the call.
        api.updateUser("Bearer " + sessionId, (UpdatePersonRequest) req, new Callback<Person>() {

            @Override
            public void success(Person p, Response response) {
                WebService.this.bus.post(new UpdateUserSuccessEvent(p));
            }

            @Override
            public void failure(RetrofitError error) {
                WebService.this.bus.post(new UpdateUserFailEvent(error));

                Crashlytics.log(Log.ERROR, "ws", "req: " + req.toString());
                Crashlytics.logException(error);
            }
        });

        return req.transactionId;
    }

    /**
     * A QueuedMessage with the current time and the sender is posted before the request leaves.
     * The same QueuedMessage object travels in the success and failure events, so listeners can
     * match a result with the queued entry.
     */
    public void postChat(String sessionId, Person sender, final String padId, final String message) {

        final PostChatRequest req = new PostChatRequest(padId, message);
        final QueuedMessage queueEvent = new QueuedMessage(req, new DateTime(), sender);
        bus.post(queueEvent);

        api.postChat("Bearer " + sessionId, req, new Callback<AbbreviatedMessage>() {

            @Override
            public void success(AbbreviatedMessage msg, Response response) {

                WebService.this.bus.post(new APIPostChatSuccessEvent(msg, queueEvent));
            }

            @Override
            public void failure(RetrofitError error) {
                // The status is set to FAILED before the event is posted, so listeners already see
                // the failed state.
                queueEvent.status = QueuedMessage.Status.FAILED;

                WebService.this.bus.post(new APIPostChatFailEvent(error, queueEvent));

                Crashlytics.log(Log.ERROR, "ws", "req: " + req.toString());
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * 1. Compress the image
     * 2. Create multipart request
     */
    public void postChatImage(String sessionId, final String pad, final String title, Bitmap bitmap) {
        // Holds whichever output stream is open at the end of the try block, and the finally block
        // closes it.
        FileOutputStream bos2 = null;

        // File names are built from the current time in milliseconds, under the app's files
        // directory.
        File image = new File(App.getContext().getFilesDir(), System.currentTimeMillis() + ".jpg");
        File compressedFile;
        try {

            FileOutputStream bos1 = new FileOutputStream(image);
            // closed below if the compressed file can't be opened
            bos2 = bos1;
            compressedFile = new File(App.getContext().getFilesDir(), "compressed-" + System.currentTimeMillis() + ".jpg");
            bos2 = new FileOutputStream(compressedFile);
            // The first file is closed and deleted before any pixels are written, so only the
            // compressed file receives data.
            bos1.close();
            image.delete();

            // The bitmap is written as a JPEG at quality 80 straight into the compressed file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos2);
            bos2.flush();
        } catch (Exception e) {
            // Any exception while creating or writing the files posts PostChatImageFailed and
            // returns without calling the server. The finally block still closes the stream.
            Crashlytics.log(Log.ERROR, "ws", "pad: " + pad + ", title: " + title);
            Crashlytics.logException(e);
            // send failure message
            bus.post(new PostChatImageFailed());
            return;
        } finally {
            // A failed close is treated like a failed write: the upload is dropped and
            // PostChatImageFailed is posted.
            if (bos2 != null) {
                try {
                    bos2.close();
                } catch (IOException e) {
                    // failed to close file
                    Crashlytics.log(Log.ERROR, "ws", "pad: " + pad + ", title: " + title);
                    Crashlytics.logException(e);
                    // send failure message
                    bus.post(new PostChatImageFailed());
                    return;
                }
            }
        }

        /* Create request and send it */
        TypedFile typeFile = new TypedFile("image/jpeg", compressedFile);
        // The pad id and the title are sent as text parts next to the JPEG file in the multipart
        // request.
        HashMap<String, String> map = new HashMap<>();
        map.put("pad", pad);
        map.put("title", title);

        api.uploadChatImage("Bearer " + sessionId, map, typeFile,
                new Callback<AbbreviatedMessage>() {

                    @Override
                    public void success(AbbreviatedMessage response, Response unusedResponse) {
                        WebService.this.bus.post(new PostChatImageSuccess(response));
                        // This callback runs on the main thread because the main client uses
                        // MainThreadExecutor, and a Toast requires the main thread.
                        Toast.makeText(App.getContext(), "Photo uploaded", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        WebService.this.bus.post(new PostChatImageFailed());

                        Crashlytics.log(Log.ERROR, "ws", "pad: " + pad + ", title: " + title);
                        Crashlytics.logException(error);
                    }

                });
    }

    /**
     * The response body is ignored. The success event is built from the noteId and pid given to
     * this call.
     */
    public void assign(String sessionToken, final String noteId, final String pid) {

        AssignRequest req = new AssignRequest(pid);


        api.assignNote("Bearer " + sessionToken, noteId, req, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                WebService.this.bus.post(new APIAssignSuccess(noteId, pid));
            }

            @Override
            public void failure(RetrofitError error) {
                WebService.this.bus.post(new AssignFail());

                Crashlytics.log(Log.ERROR, "ws", "noteId: " + noteId + ", personId: " + pid);
                Crashlytics.logException(error);
            }
        });
    }

    public void setNoteStatus(String sessionToken, final String noteId, NoteStatus noteStatus) {

        // The status is sent as its raw value. On success, the note from the response is posted.
        NoteStatusRequest request = new NoteStatusRequest(noteStatus.getRawValue());
        api.setNoteStatus("Bearer " + sessionToken, noteId, request, new Callback<NoteResponse>() {
            @Override
            public void success(NoteResponse noteResponse, Response response) {
                bus.post(new APINoteStatusSuccess(noteResponse.note));
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new APINoteStatusFailed(noteId));

                Crashlytics.log(Log.ERROR, "ws", "noteId: " + noteId + ", noteStatus: " + noteStatus.toString());
                Crashlytics.logException(error);
            }
        });

    }

    public void unassign(String sessionToken, final String noteId, final String personId) {

        // Sends the same AssignRequest body as assign, to the unassign endpoint.
        AssignRequest req = new AssignRequest(personId);
        api.unassignNote("Bearer " + sessionToken, noteId, req, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                WebService.this.bus.post(new UnassignSuccess(noteId, personId));
            }

            @Override
            public void failure(RetrofitError error) {
                WebService.this.bus.post(new UnassignFail());

                Crashlytics.log(Log.ERROR, "ws", "noteId: " + noteId + ", personId: " + personId);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Asks S3 for the version definition. Success posts VersionDetermined, while a failure is only
     * logged and posts nothing.
     */
    public void getVersionDef() {
        apiS3.getVersionDef(new APICallBack<VersionDefResponse>() {

            @Override
            public void onSuccess(VersionDefResponse r, Response response) {
                WebService.this.bus.post(new VersionDetermined(r));
            }

            @Override
            public void onFail(APIError e) {
                Crashlytics.logException(e.re);
            }
        });
    }

    /**
     * The note is deleted by its _id, and the success event carries the original Note object given
     * by the caller.
     */
    public void deleteNote(String sessionToken, final Note n) {

        api.deleteNote("Bearer " + sessionToken, n._id, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                WebService.this.bus.post(new APIDeleteNoteSuccess(n));
            }

            @Override
            public void failure(RetrofitError error) {
                WebService.this.bus.post(new DeleteNoteFail());

                Crashlytics.log(Log.ERROR, "ws", "noteId: " + n._id);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Sort order sent to the server as -1 or 1. getMessages always uses DESCENDING.
     */
    public enum SortDirection {
        DESCENDING(-1),
        ASCENDING(1);

        /**
         * Both constants pass a value to the constructor, so this initializer is always
         * overwritten and val holds only -1 or 1.
         */
        int val = -1;

        SortDirection(int x) {
            val = x;
        }

        public int getVal() {
            return val;
        }
    }

    /**
     * Sends DESCENDING, MESSAGE_FETCH_LIMIT, sinceTime and html as the query arguments for pad
     * padId. padId is echoed in the success event, so listeners know which pad the list belongs
     * to.
     */
    public void getMessages(String sessionId, final String padId, String sinceTime) {

        api.getMessages("Bearer " + sessionId, padId,
                SortDirection.DESCENDING.getVal(), MESSAGE_FETCH_LIMIT, sinceTime, "html",
                new Callback<List<Message>>() {

                    @Override
                    public void success(List<Message> msgs, Response response) {
                        bus.post(new APIGetMessagesSuccess(padId, msgs));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        bus.post(new GetMessagesFailEvent(error));

                        Crashlytics.log(Log.ERROR, "ws", "padId: " + padId + ", sinceTime: " + sinceTime);
                        Crashlytics.logException(error);
                    }
                });
    }

    public void getToken(String phone, String internalInviteCode) {

        // TextUtils.isEmpty is true for null and for a zero-length string, so both are sent as
        // null.
        final String invite = TextUtils.isEmpty(internalInviteCode) ? null : internalInviteCode;

        api.generateToken(new AuthSendRequest(phone, invite),
                new Callback<Response>() {

                    @Override
                    public void success(Response response, Response response2) {
                        bus.post(new TokenRequestSuccess());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The phone number travels with the failure event.
                        bus.post(new TokenRequestFailed(phone, error));

                        Crashlytics.log(Log.ERROR, "ws", "number: " + phone + ", invite:" + invite);
                        Crashlytics.logException(error);
                    }
                });
    }

    /**
     * Writes the photo as a JPEG at quality 100 and decodes it back, shrunk, through decodeFile.
     * It then writes the smaller bitmap to a second file and uploads that second file.
     */
    public void uploadAvatar(String sessionId, Bitmap photo) {
        FileOutputStream bos1 = null;
        final File imageFileName = new File(App.getContext().getFilesDir(), "avatar-" + System.currentTimeMillis() + ".jpg");
        File file2 = null;
        try {
            bos1 = new FileOutputStream(imageFileName);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos1);
            bos1.flush();

            /* Decode the file */
            Bitmap compressed = decodeFile(imageFileName);
            /* Create a new file out of compressed file */
            file2 = new File(App.getContext().getFilesDir(), "avatar-compressed" + System.currentTimeMillis() + ".jpg");
            // The first stream is closed before bos1 is pointed at the second file, so only the
            // second stream is left for the finally block to close.
            bos1.close();
            bos1 = new FileOutputStream(file2);
            compressed.compress(Bitmap.CompressFormat.JPEG, 100, bos1);
            bos1.flush();

        } catch (IOException e) {
            // A file that can't be written is not sent.
            bus.post(new UploadAvatarFailed());
            return;
        } finally {
            // Close the stream
            if (bos1 != null)
                try {
                    bos1.close();
                } catch (IOException e) {
                }
        }

        // send to server
        TypedFile image = new TypedFile("image/jpeg", file2);
        // The server answers with a plain string, which is posted as the URL in
        // UploadAvatarSuccess.
        api.uploadAvatar("Bearer " + sessionId, image, new Callback<String>() {
            @Override
            public void success(String url, Response response) {
                bus.post(new UploadAvatarSuccess(url));
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new UploadAvatarFailed());
                Crashlytics.logException(error);
            }
        });
    }

    private Bitmap decodeFile(File f) {
        Bitmap b = null;

        // Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;

        try {
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles scale while one more halving would keep both sides at or above 70 pixels.
            // For a 400 by 300 image, 200 and 150 pass, so scale becomes 2; 100 and 75 pass, so
            // scale becomes 4; then 50 and 37 fail. Scale stays 4, giving a decode of about 100 by
            // 75. If the bounds read failed, the dimensions are -1, the first test divides to 0
            // and scale stays 1.
            while (true) {
                if (options.outWidth / scale / 2 < 70 || options.outHeight / scale / 2 < 70) {
                    break;
                }
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // inSampleSize keeps every scale-th pixel along each side, so scale 4 yields a
            // sixteenth of the pixels. The method returns null when the file cannot be opened or
            // read, because those exceptions are swallowed.
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return b;
    }

    /**
     * Both outcomes are only logged, success at INFO level with the registration id. Nothing is
     * posted on the bus.
     */
    public void registerGcm(String sessionId, final String regid) {

        api.registerDevice("Bearer " + sessionId, new RegisterGCMRequest(regid), new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                Crashlytics.log(Log.INFO, "ws", "GCM registered successfully: " + regid);
            }

            @Override
            public void failure(RetrofitError error) {
                Crashlytics.log(Log.ERROR, "ws", "regid: " + regid);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Removes uid from pad pid. On success, the updated pad returned by the server is posted.
     */
    public void removeParticipantFromPad(String sessionId, String pid, String uid) {

        api.deleteUserFromPad("Bearer " + sessionId, pid, uid, new Callback<Pad>() {

            @Override
            public void success(Pad pad, Response response) {
                bus.post(new APIRemovePersonFromPad(pad));
            }

            @Override
            public void failure(RetrofitError error) {

                bus.post(new APIRemovePersonFromPadFailed(error));

                Crashlytics.log(Log.ERROR, "ws", "pid: " + pid + ", uid: " + uid);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Success posts the downloaded mappings. Failure posts DownloadContactsFailed with no error
     * attached.
     */
    public void downloadContacts(String sessionId) {
        api.downloadContacts("Bearer " + sessionId, new Callback<List<ContactMatchedMapping>>() {

            @Override
            public void success(List<ContactMatchedMapping> contactMatchedMappings, Response response) {
                bus.post(new DownloadContactsSuccess(contactMatchedMappings));
            }

            @Override
            public void failure(RetrofitError error) {

                bus.post(new DownloadContactsFailed());

                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Success posts UploadContactSuccess. A failure posts no event and is only logged.
     */
    public void uploadContacts(String sessionId, final HashedDeviceContactList contacts) {
        api.uploadContacts("Bearer " + sessionId, contacts, new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                bus.post(new UploadContactSuccess());
            }

            @Override
            public void failure(RetrofitError error) {
                // Reading the list size is guarded, so an exception there cannot keep the error
                // itself from being logged.
                try {
                    Crashlytics.log(Log.ERROR, "ws", "contacts size: " + contacts.contacts.size());
                } catch (Exception e) {
                }
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Builds an InviteDestination from the Invite: phone for TEXT, email for EMAIL, and neither
     * for any other type. On success the invited person is fetched through the Invite overload of
     * getPerson, which posts InviteSuccess or InviteFailed, and the invite is tracked in
     * analytics.
     */
    public void invite(String sessionId, final Invite i, final String entryString, final SessionController sessionController) {
        final String fullName = i.fullName;
        final String param = i.param;
        final String inviteText = i.inviteText;
        final InviteType type = i.inviteType;

        final InviteDestination req = new InviteDestination();
        req.text = inviteText;


        req.fullName = fullName;
        req.text = inviteText;
        switch (type) {
            case TEXT:
                req.phone = param;
                break;
            case EMAIL:
                req.email = param;
                break;
            default:
                break;
        }


        api.invite("Bearer " + sessionId, req, new Callback<InviteResponse>() {
            @Override
            public void success(InviteResponse response, Response response2) {
                getPerson(sessionId, response.personId, i);

                // Analytics errors are swallowed, so tracking cannot turn a successful invite into
                // a failure.
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Type is the lowercased enum name, and Entry is the caller's entryString.
                    map.put("Type", type.name().toLowerCase());
                    map.put("Entry", entryString);
                    sessionController.getAnalyticsManager().track(sessionController.getCurrentPerson(), AnalyticsManager.Event.INVITE.getId(), map);
                } catch (Exception e) {
                }
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new InviteFailed(i));

                Crashlytics.log(Log.ERROR, "ws", "req: " + req.toString());
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Reports only to cb, passing the link's url on success. Nothing is posted on the bus.
     */
    public void getShareUrl(String sessionId, String pid, final GetShareUrlCallback cb) {
        api.getGroupLink("Bearer " + sessionId, pid, new Callback<GroupLinkResp>() {
            @Override
            public void success(GroupLinkResp groupLinkResp, Response response) {
                cb.onSuccess(groupLinkResp.url);
            }

            @Override
            public void failure(RetrofitError error) {
                Crashlytics.log(Log.ERROR, "ws", "pad id: " + pid);
                Crashlytics.logException(error);
                cb.onFail();
            }
        });
    }

    public void getPerson(String sessionId, String pid, PersonStore personStore) {
        // An id that was already requested is skipped, whether or not its earlier request
        // succeeded.
        if (fetchedIds.contains(pid)) return;
        // Nothing is sent while the store is not fetched or is still loading its cache. The id is
        // not recorded in that case, so a later call for the same id can still go out.
        if (personStore.isFetched() && !personStore.isLoadingCache()) {
            fetchedIds.add(pid);
            api.getPerson("Bearer " + sessionId, pid, new Callback<List<Person>>() {
                @Override
                public void success(List<Person> people, Response response) {
                    // An empty list posts nothing. Otherwise only the first person is posted.
                    if (people.size() == 0) return;
                    bus.post(new APIGetPersonSuccess(people.get(0)));
                }

                @Override
                public void failure(RetrofitError error) {
                    Crashlytics.log(Log.ERROR, "ws", "personId: " + pid);
                    Crashlytics.logException(error);
                }
            });
        }
    }

    /**
     * Called by invite after the server accepts the invite. An empty list counts as a failed
     * invite. Otherwise the whole list is posted as AllContactsSuccess, and then InviteSuccess
     * carries the first person.
     */
    public void getPerson(String sessionId, String pid, final Invite i) {
        api.getPerson("Bearer " + sessionId, pid, new Callback<List<Person>>() {

            @Override
            public void success(List<Person> people, Response response) {
                if (people.isEmpty()) {
                    bus.post(new InviteFailed(i));
                    return;
                }
                bus.post(new AllContactsSuccess(people));

                bus.post(new InviteSuccess(people.get(0), i));
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new InviteFailed(i));

                Crashlytics.log(Log.ERROR, "ws", "personId: " + pid);
                Crashlytics.logException(error);
            }
        });
    }

    /**
     * Lets createNewNoteSync report its outcome to createNoteInNewPad.
     */
    public interface CreateNoteCallback {
        public void onSuccess(Note n);

        public void onFail();
    }

    /**
     * Outcome of createNoteInNewPad. The two failure methods tell a failed pad step from a failed
     * note step.
     */
    public interface CreateNoteNewPadCallback {
        public void onSuccess(Pad pad, Note note);

        public void onFailCreatePad();

        public void onFailCreateNote();
    }
}
