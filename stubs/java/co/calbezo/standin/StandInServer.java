/*
 * Stand-in for the app's backend, which can't be had here: one small HTTP server on this
 * machine's loopback that does the real work of the endpoints the app's WebService calls, in
 * memory. It also serves the versions file (under /s3) and link previews (under /embedly), and
 * the files and note pages it hands out. Where the real service would send an SMS with a login
 * code, it prints the code to its log (and sentCode() tells it). Where it would push an update to
 * a member's registered device through GCM, it keeps the message for that device (takePushes()).
 *
 * The app finds it through EnvUtil's setting, the system property "calbezo.server", set to
 * getUrl(). start() begins serving, stop() ends it.
 */
package co.calbezo.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class StandInServer {

    private static final Logger LOG = Logger.getLogger("stand-in server");
    /** The pad colours the app knows (see ChatheadAvatarHexView), handed out in turn. */
    private static final String[] PALETTE = {"c53b58", "dcc531", "e5e92e", "c9db42", "93c94d", "74bc4e",
            "56b689", "90cdc5", "499fcc", "506ea8", "2b4079", "1b344c", "3c1f49", "8f1e78", "ca3a6e"};
    private static final String APP_LINK = "calbezo://app/";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String url;
    private long lastTime;
    private int nextColor;
    private int minimumSupportedBuild = 1;
    private int currentBuild = 1;

    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verifiedPhones = new LinkedHashSet<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Pad> pads = new LinkedHashMap<>();
    private final Map<String, Note> notes = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Update> updates = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Set<String>> contactHashes = new HashMap<>();
    private final Map<String, List<String>> pushes = new HashMap<>();

    // ---- what the app sends and reads; Gson maps the fields by name ----

    static class User {
        String _id, phone, fullName, shortName, email, avatarUrl, bio, created, lastSeen, invite, endpoint;
        boolean active, exposed;
        JsonElement settings;
    }

    static class Gradient {
        String start, end;
    }

    static class Colors {
        Gradient primary, secondary;
    }

    static class Pad {
        String _id, type, name, description, lastEdit;
        Colors colors;
        Set<String> participants = new LinkedHashSet<>();
        Set<String> notes = new LinkedHashSet<>();
        Set<String> left = new LinkedHashSet<>();
    }

    static class Note {
        String _id, name, text, pad, lastEdit, noteUrl, status;
        int numUpdates;
        Set<String> assignees = new LinkedHashSet<>();
    }

    static class Message {
        String _id, text, html, pad, date, from;
    }

    static class Update {
        String _id, type, text, actionUrl, from, padId, noteId, date, html;
    }

    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Serves on this machine's loopback, on a free port. */
    public synchronized StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        url = "http://localhost:" + http.getAddress().getPort();
        LOG.info("serving at " + url);
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public String getUrl() {
        return url;
    }

    /** The builds the versions file names: below the first the app must upgrade, below the second it may. */
    public synchronized void setBuilds(int minimumSupportedBuild, int currentBuild) {
        this.minimumSupportedBuild = minimumSupportedBuild;
        this.currentBuild = currentBuild;
    }

    /** The login code last sent by SMS to that number, or null. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** The GCM messages' "update" payloads for that registered device since the last call. */
    public synchronized List<String> takePushes(String endpoint) {
        List<String> out = pushes.remove(endpoint);
        return out == null ? new ArrayList<String>() : out;
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        int status = 200;
        try {
            Object result;
            String path = ex.getRequestURI().getPath();
            byte[] request = readAll(ex.getRequestBody());
            if (path.equals("/embedly/1/oembed")) {
                // fetched outside the lock: the page may be one this server serves
                result = embed(query(ex.getRequestURI()).get("url"));
            } else {
                synchronized (this) {
                    result = route(ex.getRequestMethod(), path, ex, request);
                }
            }
            if (result instanceof byte[]) {
                body = (byte[]) result;
                contentType = path.startsWith("/uploads/") ? "image/jpeg" : "text/html; charset=utf-8";
            } else {
                body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.code;
            JsonObject err = new JsonObject();
            err.addProperty("error_code", e.code);
            err.addProperty("error_message", e.getMessage());
            body = gson.toJson(err).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            LOG.warning("bad request " + ex.getRequestURI() + ": " + e);
            body = ("{\"error_message\":" + gson.toJson(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object route(String method, String path, HttpExchange ex, byte[] request) {
        String[] p = path.substring(1).split("/");
        Map<String, String> query = query(ex.getRequestURI());
        if (path.equals("/s3/calbezo-versions.json")) {
            return versions();
        }
        if (p[0].equals("uploads") && p.length == 2 && files.containsKey(p[1])) {
            return files.get(p[1]);
        }
        if (p[0].equals("notes") && p.length == 2 && notes.containsKey(p[1])) {
            return notePage(notes.get(p[1]));
        }
        if (!p[0].equals("api") || p.length < 2) {
            throw new HttpError(404, "no such page");
        }
        JsonObject json = request.length == 0 || !isJson(ex) ? new JsonObject()
                : new JsonParser().parse(new String(request, StandardCharsets.UTF_8)).getAsJsonObject();
        String route = method + " " + path.substring(4).replaceAll("/[^/]+", "/*");
        // sign-in needs no session
        switch (route) {
            case "POST /*/*":
                if (path.equals("/api/me/authsend")) {
                    return sendCode(str(json, "phone"));
                }
                if (path.equals("/api/me/verifytoken")) {
                    return verify(str(json, "phone"), str(json, "verify"));
                }
                break;
            case "POST /*":
                if (path.equals("/api/me")) {
                    return createSession(json);
                }
                break;
        }
        User me = authorize(ex);
        me.lastSeen = now();
        switch (route) {
            case "POST /*/*":
                if (p[1].equals("me") && p[2].equals("update")) return updateMe(me, json);
                if (p[1].equals("me") && p[2].equals("avatar")) return uploadAvatar(me, ex, request);
                if (p[1].equals("me") && p[2].equals("settings")) return saveSettings(me, json);
                if (p[1].equals("me") && p[2].equals("contacts2")) return uploadContacts(me, json);
                if (p[1].equals("me") && p[2].equals("endpoint")) return registerDevice(me, json);
                if (p[1].equals("pad") && p[2].equals("people")) return createPad(me, json);
                if (p[1].equals("note") && p[2].equals("people")) return createNoteWithPeople(me, json);
                if (p[1].equals("message") && p[2].equals("image")) return postImage(me, ex, request);
                if (p[1].equals("pad")) return updatePad(me, pad(me, p[2]), json);
                if (p[1].equals("note")) return renameNote(me, note(me, p[2]), json);
                break;
            case "POST /*":
                if (p[1].equals("invite")) return invite(json);
                if (p[1].equals("message")) return postMessage(me, str(json, "pad"), str(json, "html"));
                break;
            case "GET /*/*":
                if (p[1].equals("me") && p[2].equals("contacts2")) return contactMatches(me);
                if (p[1].equals("me") && p[2].equals("allPeople")) return allPeople(me);
                if (p[1].equals("me") && p[2].equals("pads")) return myPads(me);
                if (p[1].equals("me") && p[2].equals("notes")) return myNotes(me);
                if (p[1].equals("people")) return people(p[2]);
                if (p[1].equals("note")) return noteJson(note(me, p[2]));
                if (p[1].equals("messages")) return messages(me, pad(me, p[2]), query);
                break;
            case "GET /*/*/*":
                if (p[1].equals("me") && p[2].equals("updates") && p[3].equals("latest")) return latestUpdates(me);
                break;
            case "GET /*/*/*/*":
                if (p[1].equals("me") && p[2].equals("updates") && p[3].equals("time")) return updatesSince(me, p[4]);
                break;
            case "POST /*/*/*":
                if (p[1].equals("pad") && p[3].equals("person")) return addPeople(me, rejoinable(me, p[2], ids(json, "participants")), ids(json, "participants"));
                if (p[1].equals("pad") && p[3].equals("note")) return createNote(me, pad(me, p[2]), str(json, "name"), str(json, "text"));
                if (p[1].equals("pad") && p[3].equals("grouplink")) return groupLink(pad(me, p[2]));
                if (p[1].equals("note") && p[3].equals("status")) return setStatus(me, note(me, p[2]), str(json, "status"));
                if (p[1].equals("note") && p[3].equals("assign")) return assign(me, note(me, p[2]), str(json, "person"), true);
                if (p[1].equals("note") && p[3].equals("unassign")) return assign(me, note(me, p[2]), str(json, "person"), false);
                break;
            case "DELETE /*/*":
                if (p[1].equals("note")) return deleteNote(me, note(me, p[2]));
                break;
            case "DELETE /*/*/*/*":
                if (p[1].equals("pad") && p[3].equals("person")) return removePeople(me, pad(me, p[2]), p[4]);
                break;
        }
        throw new HttpError(404, "no such endpoint: " + method + " " + path);
    }

    // ---- sign-in ----

    private Object sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new HttpError(400, "phone is required");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        LOG.info("SMS to " + phone + ": Your Calbezo code is " + code);
        return new JsonObject();
    }

    private Object verify(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new HttpError(401, "wrong code");
        }
        verifiedPhones.add(phone);
        User known = userByPhone(phone);
        if (known != null) {
            return person(known);
        }
        JsonObject fresh = new JsonObject();
        fresh.addProperty("phone", phone);
        return fresh;
    }

    private Object createSession(JsonObject req) {
        String phone = str(req, "phone");
        if (!verifiedPhones.contains(phone)) {
            throw new HttpError(401, "number not verified");
        }
        User u = userByPhone(phone);
        if (u == null) {
            u = newUser(phone, str(req, "fullName"), str(req, "email"));
        }
        u.active = true;
        u.exposed = true;
        String token = UUID.randomUUID().toString();
        sessions.put(token, u._id);
        JsonObject resp = new JsonObject();
        resp.addProperty("_id", u._id);
        resp.addProperty("email", u.email);
        resp.addProperty("fullName", u.fullName);
        resp.addProperty("shortName", u.shortName);
        resp.addProperty("mixpanelToken", u._id);
        resp.addProperty("actionUrl", "");
        resp.addProperty("session", token);
        return resp;
    }

    private User newUser(String phone, String fullName, String email) {
        User u = new User();
        u._id = id();
        u.phone = phone;
        u.fullName = fullName;
        u.shortName = fullName == null ? null : fullName.trim().split(" ")[0];
        u.email = email;
        u.created = now();
        users.put(u._id, u);
        Pad own = newPad(u, "My Pad", "", Collections.<String>emptySet());
        own.type = "personal";
        return u;
    }

    private User authorize(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? null : header.replaceFirst("^Bearer ", "");
        String uid = sessions.get(token);
        if (uid == null) {
            throw new HttpError(401, "no session");
        }
        return users.get(uid);
    }

    // ---- people ----

    private Object updateMe(User me, JsonObject req) {
        if (str(req, "fullName") != null) me.fullName = str(req, "fullName");
        if (str(req, "shortName") != null) me.shortName = str(req, "shortName");
        if (str(req, "avatarUrl") != null) me.avatarUrl = str(req, "avatarUrl");
        if (str(req, "email") != null) me.email = str(req, "email");
        if (str(req, "bio") != null) me.bio = str(req, "bio");
        return person(me);
    }

    private Object uploadAvatar(User me, HttpExchange ex, byte[] request) {
        byte[] photo = multipart(ex, request).get("photo");
        if (photo == null || photo.length == 0) {
            throw new HttpError(400, "photo is required");
        }
        me.avatarUrl = store(photo);
        return me.avatarUrl;
    }

    private Object saveSettings(User me, JsonObject settings) {
        me.settings = settings;
        return person(me);
    }

    private Object uploadContacts(User me, JsonObject list) {
        Set<String> hashes = new LinkedHashSet<>();
        for (JsonElement c : array(list, "contacts")) {
            for (String key : Arrays.asList("phonesSha256", "emailsSha256")) {
                for (JsonElement h : array(c.getAsJsonObject(), key)) {
                    hashes.add(h.getAsString());
                }
            }
        }
        contactHashes.put(me._id, hashes);
        return new JsonObject();
    }

    /** The users whose number or e-mail, hashed as the app hashes them, is among the uploaded contacts. */
    private List<User> contactUsers(User me) {
        List<User> found = new ArrayList<>();
        Set<String> hashes = contactHashes.get(me._id);
        for (User u : users.values()) {
            if (hashes != null && u != me && (hashes.contains(sha256(u.phone)) || hashes.contains(sha256(u.email)))) {
                found.add(u);
            }
        }
        return found;
    }

    private Object contactMatches(User me) {
        JsonArray out = new JsonArray();
        for (User u : contactUsers(me)) {
            JsonObject m = new JsonObject();
            m.addProperty("fullName", u.fullName);
            m.addProperty("personId", u._id);
            out.add(m);
        }
        return out;
    }

    private Object registerDevice(User me, JsonObject req) {
        me.endpoint = str(req, "deviceId");
        return new JsonObject();
    }

    /** Everyone the user shares a pad with, the user's matched contacts and the user. */
    private Object allPeople(User me) {
        Set<User> known = new LinkedHashSet<>();
        known.add(me);
        for (Pad pad : pads.values()) {
            if (pad.participants.contains(me._id)) {
                for (String uid : pad.participants) {
                    known.add(users.get(uid));
                }
            }
        }
        known.addAll(contactUsers(me));
        JsonArray out = new JsonArray();
        for (User u : known) {
            out.add(person(u));
        }
        return out;
    }

    private Object people(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            if (users.containsKey(id)) {
                out.add(person(users.get(id)));
            }
        }
        return out;
    }

    /** Finds the person by e-mail or number, or makes an invited one. */
    private Object invite(JsonObject req) {
        String email = str(req, "email");
        String phone = str(req, "phone");
        User u = null;
        for (User each : users.values()) {
            if ((email != null && email.equalsIgnoreCase(each.email)) || (phone != null && phone.equals(each.phone))) {
                u = each;
            }
        }
        if (u == null) {
            if (email == null && phone == null) {
                throw new HttpError(400, "an e-mail or a number is required");
            }
            u = new User();
            u._id = id();
            u.email = email;
            u.phone = phone;
            u.fullName = str(req, "fullName");
            u.shortName = u.fullName == null ? null : u.fullName.split(" ")[0];
            u.invite = "pending";
            u.created = now();
            users.put(u._id, u);
            LOG.info((email != null ? "e-mail to " + email : "SMS to " + phone) + ": " + str(req, "text"));
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("personId", u._id);
        return resp;
    }

    private JsonObject person(User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.remove("endpoint");
        if (u.settings == null) {
            o.remove("settings");
        }
        return o;
    }

    // ---- pads ----

    private Pad newPad(User creator, String name, String description, Set<String> people) {
        Pad pad = new Pad();
        pad._id = id();
        pad.type = "group";
        pad.name = name == null || name.isEmpty() ? "New Conversation" : name;
        pad.description = description == null ? "" : description;
        pad.colors = new Colors();
        pad.colors.primary = new Gradient();
        pad.colors.primary.start = pad.colors.primary.end = PALETTE[nextColor++ % PALETTE.length];
        pad.colors.secondary = pad.colors.primary;
        pad.participants.add(creator._id);
        for (String uid : people) {
            if (users.containsKey(uid)) {
                pad.participants.add(uid);
            }
        }
        pad.lastEdit = now();
        pads.put(pad._id, pad);
        update("new-pad", creator, pad, null, creator.fullName + " created " + pad.name, link("p", "pid", pad._id), null);
        return pad;
    }

    private Object myPads(User me) {
        List<Pad> mine = new ArrayList<>();
        for (Pad pad : pads.values()) {
            if (pad.participants.contains(me._id)) {
                mine.add(pad);
            }
        }
        return mine;
    }

    private Pad pad(User me, String id) {
        Pad pad = pads.get(id);
        if (pad == null || !pad.participants.contains(me._id)) {
            throw new HttpError(404, "no such pad");
        }
        return pad;
    }

    /** A member's pad, or one the user left and now rejoins alone (undo of leaving). */
    private Pad rejoinable(User me, String id, Set<String> ids) {
        Pad pad = pads.get(id);
        if (pad != null && pad.left.contains(me._id) && ids.equals(Collections.singleton(me._id))) {
            return pad;
        }
        return pad(me, id);
    }

    private Object createPad(User me, JsonObject req) {
        return newPad(me, str(req, "name"), str(req, "description"), ids(req, "participants"));
    }

    private Object updatePad(User me, Pad pad, JsonObject req) {
        if (str(req, "name") != null && !str(req, "name").isEmpty()) pad.name = str(req, "name");
        if (str(req, "description") != null) pad.description = str(req, "description");
        pad.lastEdit = now();
        return pad;
    }

    private Object addPeople(User me, Pad pad, Set<String> ids) {
        for (String uid : ids) {
            if (users.containsKey(uid) && pad.participants.add(uid)) {
                update("new-pad-member", me, pad, null, users.get(uid).fullName + " joined " + pad.name,
                        link("p", "pid", pad._id), null);
            }
        }
        pad.lastEdit = now();
        return pad;
    }

    /** The user may remove anyone, themselves included (leaving); that person can't see the pad then. */
    private Object removePeople(User me, Pad pad, String uids) {
        for (String uid : uids.split(",")) {
            if (pad.participants.remove(uid)) {
                if (uid.equals(me._id)) pad.left.add(uid);
                update("member_removed", me, pad, null, users.get(uid).fullName + " left " + pad.name,
                        link("p", "pid", pad._id), null);
            }
        }
        pad.lastEdit = now();
        return pad;
    }

    private Object groupLink(Pad pad) {
        JsonObject resp = new JsonObject();
        resp.addProperty("url", link("p", "pid", pad._id));
        return resp;
    }

    // ---- notes ----

    private Note note(User me, String id) {
        Note note = notes.get(id);
        if (note == null) {
            throw new HttpError(404, "no such note");
        }
        pad(me, note.pad);
        return note;
    }

    private Object noteJson(Note note) {
        return note;
    }

    private Object myNotes(User me) {
        List<Note> mine = new ArrayList<>();
        for (Note note : notes.values()) {
            if (pads.get(note.pad).participants.contains(me._id)) {
                mine.add(note);
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("notes", gson.toJsonTree(mine));
        resp.add("dropped", new JsonArray());
        return resp;
    }

    private Note createNote(User me, Pad pad, String name, String text) {
        Note note = new Note();
        note._id = id();
        note.name = name == null || name.isEmpty() ? "Untitled" : name;
        note.text = text == null ? "" : text;
        note.pad = pad._id;
        note.noteUrl = url + "/notes/" + note._id;
        note.status = "";
        note.lastEdit = now();
        notes.put(note._id, note);
        pad.notes.add(note._id);
        pad.lastEdit = note.lastEdit;
        update("new-note", me, pad, note, me.fullName + " added the note " + note.name, link("n", "nid", note._id), null);
        return note;
    }

    /** A new pad with the user and those people, holding the note. */
    private Object createNoteWithPeople(User me, JsonObject req) {
        Set<String> people = ids(req, "participants");
        List<String> names = new ArrayList<>();
        for (String uid : people) {
            if (users.containsKey(uid) && !uid.equals(me._id)) {
                names.add(users.get(uid).fullName);
            }
        }
        names.add(me.fullName);
        Pad pad = newPad(me, String.join(", ", names), "", people);
        Note note = createNote(me, pad, str(req, "name"), str(req, "text"));
        JsonObject resp = new JsonObject();
        resp.add("note", gson.toJsonTree(note));
        resp.add("pad", gson.toJsonTree(pad));
        return resp;
    }

    private Object renameNote(User me, Note note, JsonObject req) {
        note.name = str(req, "name");
        edited(me, note);
        return note;
    }

    private void edited(User me, Note note) {
        note.numUpdates++;
        note.lastEdit = now();
        update("note-edit", me, pads.get(note.pad), note, me.fullName + " edited " + note.name, link("n", "nid", note._id), null);
    }

    private Object deleteNote(User me, Note note) {
        notes.remove(note._id);
        pads.get(note.pad).notes.remove(note._id);
        update("note-deleted", me, pads.get(note.pad), null, me.fullName + " deleted " + note.name, link("p", "pid", note.pad), null);
        return new JsonObject();
    }

    private Object setStatus(User me, Note note, String status) {
        note.status = status;
        edited(me, note);
        JsonObject resp = new JsonObject();
        resp.add("note", gson.toJsonTree(note));
        return resp;
    }

    private Object assign(User me, Note note, String uid, boolean assign) {
        if (!users.containsKey(uid)) {
            throw new HttpError(404, "no such person");
        }
        if (assign) {
            note.assignees.add(uid);
        } else {
            note.assignees.remove(uid);
        }
        edited(me, note);
        return new JsonObject();
    }

    private byte[] notePage(Note note) {
        Document page = Jsoup.parse("<html><head><title></title></head><body><h1></h1><div></div></body></html>");
        page.title(note.name);
        page.select("h1").first().text(note.name);
        page.select("div").first().html(note.text);
        return page.outerHtml().getBytes(StandardCharsets.UTF_8);
    }

    // ---- chat ----

    private Object postMessage(User me, String padId, String html) {
        Pad pad = pad(me, padId);
        Message m = new Message();
        m._id = id();
        m.pad = pad._id;
        m.html = html == null ? "" : html;
        m.text = Jsoup.parse(m.html).text();
        m.from = me._id;
        m.date = now();
        messages.add(m);
        pad.lastEdit = m.date;
        update("new-message", me, pad, null, me.fullName + ": " + m.text, link("c", "pid", pad._id), m.html);
        return m;
    }

    private Object postImage(User me, HttpExchange ex, byte[] request) {
        Map<String, byte[]> parts = multipart(ex, request);
        byte[] image = parts.get("image");
        if (image == null || parts.get("pad") == null) {
            throw new HttpError(400, "pad and image are required");
        }
        String title = parts.get("title") == null ? "" : new String(parts.get("title"), StandardCharsets.UTF_8);
        Element img = Jsoup.parse("<img>").select("img").first();
        img.attr("src", store(image)).attr("title", title);
        return postMessage(me, new String(parts.get("pad"), StandardCharsets.UTF_8), img.outerHtml());
    }

    private Object messages(User me, Pad pad, Map<String, String> query) {
        String since = query.get("since");
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 200;
        List<JsonObject> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < limit; i--) {
            Message m = messages.get(i);
            if (m.pad.equals(pad._id) && (since == null || m.date.compareTo(since) > 0)) {
                JsonObject o = gson.toJsonTree(m).getAsJsonObject();
                o.add("from", person(users.get(m.from)));
                out.add(o);
            }
        }
        if ("1".equals(query.get("sort"))) {
            Collections.reverse(out);
        }
        return out;
    }

    // ---- updates ----

    private void update(String type, User from, Pad pad, Note note, String text, String actionUrl, String html) {
        Update u = new Update();
        u._id = id();
        u.type = type;
        u.from = from._id;
        u.padId = pad._id;
        u.noteId = note == null ? null : note._id;
        u.text = text;
        u.actionUrl = actionUrl;
        u.html = html;
        u.date = now();
        updates.add(u);
        for (String uid : pad.participants) {
            String endpoint = users.get(uid).endpoint;
            if (!uid.equals(from._id) && endpoint != null) {
                JsonObject push = updateJson(u);
                push.addProperty("from", u.from);
                pushes.computeIfAbsent(endpoint, e -> new ArrayList<>()).add(push.toString());
            }
        }
    }

    private JsonArray updates(User me, String since, int limit) {
        JsonArray out = new JsonArray();
        for (int i = updates.size() - 1; i >= 0 && out.size() < limit; i--) {
            Update u = updates.get(i);
            Pad pad = pads.get(u.padId);
            if (pad.participants.contains(me._id) && (since == null || u.date.compareTo(since) > 0)) {
                JsonObject o = updateJson(u);
                o.add("from", person(users.get(u.from)));
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject updateJson(Update u) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u._id);
        o.addProperty("type", u.type);
        o.addProperty("text", u.text);
        o.addProperty("actionUrl", u.actionUrl);
        o.addProperty("padId", u.padId);
        o.addProperty("noteId", u.noteId);
        o.addProperty("date", u.date);
        if (u.html != null) {
            JsonObject message = new JsonObject();
            message.addProperty("html", u.html);
            o.add("message", message);
        }
        return o;
    }

    private Object updatesSince(User me, String time) {
        try {
            return updates(me, format(iso().parse(time).getTime()), Integer.MAX_VALUE);
        } catch (Exception e) {
            throw new HttpError(400, "bad time: " + time);
        }
    }

    private Object latestUpdates(User me) {
        return updates(me, null, 50);
    }

    // ---- the versions file and link previews ----

    private Object versions() {
        JsonObject android = new JsonObject();
        android.addProperty("minimumSupportedBuild", minimumSupportedBuild);
        android.addProperty("currentBuild", currentBuild);
        JsonObject resp = new JsonObject();
        resp.add("Android", android);
        resp.add("iOS", android);
        resp.addProperty("suggestedCheckInterval", 86400);
        // This is not a stored file as S3 would serve, with the same bytes on each read. The body
        // is built anew on each request: lastUpdated is the current time on every fetch, and the
        // iOS entry is the same object as the Android one.
        resp.addProperty("lastUpdated", now());
        return resp;
    }

    /** The page's title, description and picture, as the preview host tells them. */
    private Object embed(String pageUrl) {
        // Embedly's own oEmbed endpoint also accepts query parameters such as key and maxwidth,
        // but this stub reads only url from the query. It fetches and parses the page itself, so
        // other request parameters have no effect here.
        Document page;
        URL target;
        try {
            target = new URL(pageUrl);
            HttpURLConnection c = (HttpURLConnection) target.openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            InputStream in = c.getInputStream();
            page = Jsoup.parse(new String(readAll(in), StandardCharsets.UTF_8), pageUrl);
            in.close();
        } catch (Exception e) {
            throw new HttpError(400, "could not fetch " + pageUrl);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("type", "link");
        resp.addProperty("url", pageUrl);
        resp.addProperty("title", page.title());
        resp.addProperty("description", meta(page, "description"));
        resp.addProperty("provider_name", target.getHost());
        resp.addProperty("provider_url", target.getProtocol() + "://" + target.getAuthority());
        Element img = page.select("meta[property=og:image]").first();
        resp.addProperty("thumbnail_url", img != null ? img.absUrl("content")
                : page.select("img[src]").isEmpty() ? null : page.select("img[src]").first().absUrl("src"));
        return resp;
    }

    private static String meta(Document page, String name) {
        Element m = page.select("meta[name=" + name + "], meta[property=og:" + name + "]").first();
        return m == null ? null : m.attr("content");
    }

    // ---- helpers ----

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private String store(byte[] data) {
        String name = id() + ".jpg";
        files.put(name, data);
        return url + "/uploads/" + name;
    }

    private static String link(String target, String key, String id) {
        return APP_LINK + target + "?" + key + "=" + id;
    }

    private String id() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** Now, and never twice the same time, in the app's ISO-8601 form. */
    private String now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return format(lastTime);
    }

    private static SimpleDateFormat iso() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static String sha256(String s) {
        if (s == null) {
            return null;
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.toLowerCase(Locale.US).replace(" ", "")
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static Set<String> ids(JsonObject o, String key) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : array(o, key)) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static boolean isJson(HttpExchange ex) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        return type != null && type.startsWith("application/json");
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return q;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw new HttpError(400, "multipart body expected");
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
