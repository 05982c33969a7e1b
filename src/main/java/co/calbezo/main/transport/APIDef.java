/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps to one request, with path,
 * query, header and body taken from its annotated parameters, and the result delivered
 * asynchronously to the callback passed last. Only createSession, generateToken and verifyToken
 * send no Authorization header; every other call takes that header value as its first argument.
 * Several paths are declared more than once with different result or body types, so the caller
 * picks how the same response is parsed. Methods that take an APICallBack route their failures
 * through its APIError mapping.
 */
package co.calbezo.main.transport;

import co.calbezo.main.controller.HashedDeviceContactList;
import co.calbezo.main.model.ClientUpdateBlob;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.Update;
import co.calbezo.main.model.transport.AuthSendRequest;
import co.calbezo.main.model.transport.CreatePadPeopleRequest;
import co.calbezo.main.model.transport.CreatePadRequest;
import co.calbezo.main.model.transport.NewNoteRequest;
import co.calbezo.main.model.transport.NotePeoplePostRequest;
import co.calbezo.main.model.transport.PostChatRequest;
import co.calbezo.main.model.transport.ServerNotePeopleSuccessResponse;
import co.calbezo.main.model.transport.SessionRequest;
import co.calbezo.main.model.transport.SessionResponse;
import co.calbezo.main.model.transport.UpdatePersonRequest;
import co.calbezo.main.model.transport.VerifyTokenRequest;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface APIDef {


    String SESSION_PREFIX = "Bearer ";
    String CLIENT_TYPE = "android";

    /**
     * Opens a session without an Authorization header; the SessionResponse arrives through the
     * callback.
     */
    @POST("/api/me")
    void createSession(@Body SessionRequest request, Callback<SessionResponse> cb);

    @POST("/api/me/update")
    void updateUser(@Header("Authorization") String sessionToken, @Body UpdatePersonRequest request, Callback<Person> cb);

    /**
     * Posts a HashedDeviceContactList; Callback<Response> receives the raw HTTP response, with no
     * body conversion.
     */
    @POST("/api/me/contacts2")
    void uploadContacts(@Header("Authorization") String sessionToken, @Body HashedDeviceContactList contacts, Callback<Response> cb);

    /**
     * Takes an APICallBack rather than a plain Callback, so failures reach onFail as an APIError
     * with its display message.
     */
    @POST("/api/me/settings?f=v")
    void saveSettings(@Header("Authorization") String sessionToken, @Body Settings settings, APICallBack<Person> cb);

    /**
     * Same URL as getContacts2; only the result type differs, ContactMatchedMapping entries here
     * versus Person entries there.
     */
    @GET("/api/me/contacts2?f=v")
    void downloadContacts(@Header("Authorization") String sessionToken, Callback<List<ContactMatchedMapping>> cb);


    /**
     * Retrofit replaces {note_id} with the URL-encoded noteId.
     */
    @DELETE("/api/note/{note_id}")
    void deleteNote(@Header("Authorization") String sessionToken, @Path("note_id") String noteId, Callback<Response> cb);


    @POST("/api/invite")
    void invite(@Header("Authorization") String sessionToken, @Body InviteDestination destination, Callback<InviteResponse> cb);


    /**
     * Multipart upload: each entry of the raw destins map becomes its own part, sent next to the
     * image file part.
     */
    @Multipart
    @POST("/api/message/image")
    void uploadChatImage(@Header("Authorization") String sessionToken, @PartMap Map destins, @Part("image") TypedFile file, Callback<AbbreviatedMessage> cb);

    @Multipart
    @POST("/api/me/avatar")
    void uploadAvatar(@Header("Authorization") String sessionToken, @Part("photo") TypedFile file, Callback<String> cb);

    @POST("/api/me/endpoint")
    void registerDevice(@Header("Authorization") String sessionToken, @Body RegisterGCMRequest request, Callback<Response> cb);

    /**
     * Same DELETE pattern as removePeopleFromPad; the response body is parsed as a Pad.
     */
    @DELETE("/api/pad/{pad_id}/person/{user_id}")
    void deleteUserFromPad(@Header("Authorization") String sessionToken, @Path("pad_id") String padId, @Path("user_id") String userId, Callback<Pad> cb);

    @GET("/api/people/{user_id}")
    void getPerson(@Header("Authorization") String sessionToken, @Path("user_id") String userId, Callback<List<Person>> cb);

    /**
     * A POST with no body; the response is parsed into GroupLinkResp.
     */
    @POST("/api/pad/{pad_id}/grouplink")
    void getGroupLink(@Header("Authorization") String sessionToken, @Path("pad_id") String padId, Callback<GroupLinkResp> cb);

    /**
     * The time goes in as a string path segment, so its format is whatever the caller passes.
     */
    @GET("/api/me/updates/time/{time}")
    void getUpdates(@Header("Authorization") String sessionToken, @Path("time") String time, Callback<List<Update>> cb);

    @GET("/api/me/updates/latest")
    void getLatestUpdates(@Header("Authorization") String sessionToken, Callback<List<Update>> cb);

    @POST("/api/note/{id}/people")
    void updateNotePeople(@Header("Authorization") String sessionToken, @Path("id") String noteId, @Body UpdateNotePeopleRequest note,
                          APICallBack<UpdateNotePeopleResponse> cb);

    @POST("/api/note/{id}/move")
    void moveNote(@Header("Authorization") String sessionToken, @Path("id") String noteId, @Body MovePadRequest note, APICallBack<Pad> cb);

    /**
     * The html=true query is fixed in the path, so every getNote request carries it.
     */
    @GET("/api/note/{id}?html=true")
    void getNote(@Header("Authorization") String sessionToken, @Path("id") String noteId, Callback<Note> cb);

    /**
     * Same URL pattern as getPerson; both parse a list of Person.
     */
    @GET("/api/people/{id}")
    void getPeopleInfo(@Header("Authorization") String sessionToken, @Path("id") String id, Callback<List<Person>> cb);

    @POST("/api/pad/{id}/person")
    void addPeopleToPad(@Header("Authorization") String sessionToken, @Path("id") String id,  @Body AddPersonRequest request, Callback<Pad> cb);

    /**
     * uids is one string filling a single path segment, URL-encoded like the other path values.
     */
    @DELETE("/api/pad/{id}/person/{uids}")
    void removePeopleFromPad(@Header("Authorization") String sessionToken, @Path("id") String id,  @Path("uids") String uids, Callback<Pad> cb);

    @GET("/api/me/pads")
    void getPads(@Header("Authorization") String sessionToken, APICallBack<List<Pad>> cb);

    @GET("/api/me/people")
    void getPeopleInMyPads(@Header("Authorization") String sessionToken, Callback<List<Person>> cb);

    @POST("/api/pad")
    void createPad(@Header("Authorization") String sessionToken, @Body CreatePadRequest request, Callback<Pad> cb);

    /**
     * Same request as createPadWithParticipants, but the callback gets the unparsed Response
     * instead of a Pad.
     */
    @POST("/api/pad/people")
    void createPadWithParticipantsRaw(@Header("Authorization") String sessionToken, @Body CreatePadPeopleRequest request, Callback<Response> cb);

    @POST("/api/pad/people")
    void createPadWithParticipants(@Header("Authorization") String sessionToken, @Body CreatePadPeopleRequest request, Callback<Pad> cb);

    @POST("/api/pad/{pid}")
    void updatePad(@Header("Authorization") String sessionToken, @Path("pid") String padId, @Body UpdatePadRequest request, Callback<Pad> cb);

    @POST("/api/message?f=v")
    void postChat(@Header("Authorization") String sessionToken, @Body PostChatRequest request, Callback<AbbreviatedMessage> cb);

    /**
     * Shares its URL with postStandaloneNote but sends a PostChatRequest body and gets the raw
     * Response.
     */
    @POST("/api/note/people")
    void postNote(@Header("Authorization") String sessionToken, @Body PostChatRequest request, Callback<Response> cb);

    @POST("/api/note/people")
    void postStandaloneNote(@Header("Authorization") String sessionToken, @Body NotePeoplePostRequest request, Callback<ServerNotePeopleSuccessResponse> cb);

    @POST("/api/note/{note_id}/status")
    void setNoteStatus(@Header("Authorization") String sessionToken, @Path("note_id") String noteId, @Body NoteStatusRequest request, Callback<NoteResponse> cb);


    @POST("/api/note/{note_id}/assign")
    void assignNote(@Header("Authorization") String sessionToken, @Path("note_id") String noteId, @Body AssignRequest request, Callback<Response> cb);

    @POST("/api/note/{note_id}/unassign")
    void unassignNote(@Header("Authorization") String sessionToken, @Path("note_id") String noteId, @Body AssignRequest request, Callback<Response> cb);

    @POST("/api/note/{note_id}/pin")
    void pinNote(@Header("Authorization") String sessionToken, @Path("note_id") String noteId, Callback<NoteResponse> cb);

    @POST("/api/note/{note_id}/unpin")
    void unpinNote(@Header("Authorization") String sessionToken, @Path("note_id") String noteId, Callback<NoteResponse> cb);

    /**
     * sort and limit are ints and always appear in the query; a null since or type is left out, as
     * Retrofit skips null query values.
     */
    @GET("/api/messages/{id}")
    void getMessages(@Header("Authorization") String sessionToken, @Path("id") String padId, @Query("sort") int sort,
                     @Query("limit") int limit, @Query("since") String since, @Query("type") String type, Callback<List<Message>> cb);

    @POST("/api/note/{id}")
    void updateNote(@Header("Authorization") String sessionToken, @Path("id") String noteId, @Body UpdateNoteRequest note, APICallBack<Note> cb);

    @POST("/api/pad/{pid}/note")
    void createNewNote(@Header("Authorization") String sessionToken, @Path("pid") String padId, @Body NewNoteRequest note, Callback<Note> cb);


    /**
     * Same GET as getV0Notes; this one parses the body as GetNoteResponse, the other as a bare
     * list of Note.
     */
    @GET("/api/me/notes")
    void getNotes(@Header("Authorization") String sessionToken, APICallBack<GetNoteResponse> cb);

    @GET("/api/me/notes")
    void getV0Notes(@Header("Authorization") String sessionToken, APICallBack<List<Note>> cb);

    @GET("/api/me/contacts?f=v")
    void getContacts(@Header("Authorization") String sessionToken, Callback<List<Person>> cb);

    @GET("/api/me/contacts2?f=v")
    void getContacts2(@Header("Authorization") String sessionToken, Callback<List<Person>> cb);

    @GET("/api/me/allPeople?f=v")
    void getAllContacts(@Header("Authorization") String sessionToken, Callback<List<Person>> cb);

    /**
     * getBlob reads and updateBlob writes the same path, by GET and POST.
     */
    @GET("/api/me/updateblob")
    void getBlob( @Header("Authorization") String sessionToken, Callback<ClientUpdateBlob> cb);

    @POST("/api/me/updateblob")
    void updateBlob(@Header("Authorization") String sessionToken, @Body UpdateBlobRequest request, Callback<Response> cb);

    /**
     * Like createSession and verifyToken, this call sends no Authorization header.
     */
    @POST("/api/me/authsend")
    void generateToken(@Body AuthSendRequest tokenRequest, Callback<Response> cb);

    @POST("/api/me/verifytoken")
    void verifyToken(@Body VerifyTokenRequest tokenRequest, Callback<VerifyTokenResponse> cb);

    /**
     * Same path as registerDevice, but with DELETE.
     */
    @DELETE("/api/me/endpoint")
    void deleteAllGcm(@Header("Authorization") String sessionToken, Callback<Response> cb);
}
