package co.calbezo.main.controller;

import android.location.Address;

import co.calbezo.main.fragments.funnel.ImportPermission;
import co.calbezo.main.model.ClientUpdateBlob;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.NoteRead;
import co.calbezo.main.model.Person;
import co.calbezo.main.utils.TimeUtils;

import com.quettra.portraitlib.Portrait;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.DateTime;

/**
 * Serializable session state. Transient fields come back as null or false after deserialization
 * and must be rebuilt or checked before use.
 */
public class Session implements Serializable
{

  public interface LastUpdateEventTime
  {
    public void onTimeDetermined(DateTime lastUpdate);
  }

  private static final int MAX_CACHE_UPDATES_SIZE = 500;
  private String sessionId;
  private String userId;
  private String mixpanelToken;
  private String newInstallActionUrl;

  private String cachedBundles;

  private boolean coachUpdateSeen;
  private boolean coachMarkNewNoteSeen;
  DateTime cachedLastUpdate;

  private String fullName;
  private String shortName;
  private String email;
  private String avatarUrl;
  public String bio;
  private String deviceId;
  private String number;
  private String inviteCode;
  private String serverId;
  private Person currentPerson;
  /**
   * Per-note record of the update count when the note was last viewed. It is transient, so every
   * user first checks for null.
   */
  private transient HashMap<String, NoteRead> getLastViewed = new HashMap<String, NoteRead>();

  private boolean hasNotesBeenFetched;

  private int numLaunches;

  private ClientUpdateBlob blob = new ClientUpdateBlob();

  public int getNumLaunches()
  {
    return numLaunches;
  }

  public void setNumLaunches(int numLaunches)
  {
    this.numLaunches = numLaunches;
  }

  public Session(SessionController sess)
  {

  }

  public ClientUpdateBlob getBlob()
  {
    return blob;
  }

  public String getNumber()
  {
    return number;
  }

  public String getDeviceId()
  {
    return deviceId;
  }

  public void setDeviceId(String id)
  {
    this.deviceId = id;
  }

  public void setPhoneNumber(String num)
  {
    number = num;
  }

  public void setSessionId(final String sessionId)
  {
    this.sessionId = sessionId;
  }


  public void setServerId(String server)
  {
    this.serverId = server;
  }

  public String getServerId()
  {
    return this.serverId;
  }

  public void setUserId(final String userId)
  {
    this.userId = userId;
  }

  private transient HashMap<String, Boolean> seenNotes = new HashMap<String, Boolean>();

  /**
   * Unread count is numUpdates minus the count at last view, e.g. 7 - 4 = 3. A never-viewed note
   * counts all 7. If the stored count is higher, e.g. 9, all 7 count as unread instead of a
   * negative number.
   */
  public int getNumVersionUnread(String nid, int numUpdates)
  {
    if (getLastViewed == null) getLastViewed = new HashMap<String, NoteRead>();

    final NoteRead get = getLastViewed.get(nid);

    if (get != null)
    {
      int unread = numUpdates - get.numEdit;

      if (unread < 0) unread = numUpdates;

      return unread;
    }

    return numUpdates;
  }

  /**
   * Overwrites any earlier view of the same note with the current count and timestamp.
   */
  public void onNoteViewed(String nid, int numUpdates, String updateUserId)
  {
    if (getLastViewed == null) getLastViewed = new HashMap<String, NoteRead>();
    getLastViewed.put(nid, new NoteRead(numUpdates, TimeUtils.getCurrentTimestamp(), updateUserId));
  }


  public String getUserId()
  {
    if (userId == null)
    {

    }
    return userId;
  }

  /**
   * The first full name also becomes the short name unless one is already set. Later full names
   * leave it alone.
   */
  public void setFullName(String name)
  {
    this.fullName = name;

    if (shortName == null)
    {
      shortName = name;
    }
  }

  public void setEmail(String email, boolean updateImmediately)
  {
    this.email = email;
  }

  public String getEmail()
  {
    return email;
  }

  public String getFullName()
  {
    return fullName;
  }

  public String getShortName()
  {
    return shortName;
  }

  public String getAvatarUrl()
  {
    return avatarUrl;
  }

  public void setShortName(String shortName)
  {
    this.shortName = shortName;
  }

  public void setEmail(String email) {this.email = email;}

  public String getBio()
  {
    return bio;
  }

  /**
   * seenNotes is transient, and unlike getLastViewed it is not recreated here after
   * deserialization.
   */
  public void setSeen(Note note)
  {
    seenNotes.put(note._id, true);
  }

  public int getNumVersionUnread(Note updateNoteRec)
  {
    return getNumVersionUnread(updateNoteRec._id, updateNoteRec.numUpdates);
  }

  public void setBlob(ClientUpdateBlob blob)
  {
    this.blob = blob;
  }

  public String getCachedBundles()
  {
    return cachedBundles;
  }

  public void setCachedBundles(String cachedBundles)
  {
    this.cachedBundles = cachedBundles;
  }


  /**
   * Stays UNSPECIFIED until the user answers the import prompt.
   */
  private ImportPermission importPermission = ImportPermission.UNSPECIFIED;

  public void setImportPermission(ImportPermission importPermission)
  {
    this.importPermission = importPermission;
  }

  public ImportPermission getImportPermission()
  {
    return importPermission;
  }

  /**
   * Transient, so a restored session always reports false until the launch task sets it again.
   */
  private transient boolean launchTaskComplete = false;

  public void setLaunchTaskComplete(boolean launchTaskComplete)
  {
    this.launchTaskComplete = launchTaskComplete;
  }

  public boolean isLaunchTaskComplete()
  {
    return launchTaskComplete;
  }

  transient private boolean newUser = false;

  public boolean isNewUser()
  {
    return newUser;
  }

  public void setNewUser(boolean newUser)
  {
    this.newUser = newUser;
  }

  String personalPadId;

  public void setPersonalPadId(String personalPadId)
  {
    this.personalPadId = personalPadId;
  }

  public String getPersonalPadId()
  {
    return personalPadId;
  }

  /**
   * Transient: an Address (a Bundle and its Parcel inside) can't be written by Gson, so the
   * saved session leaves it out and the next locate sets it again.
   */
  private transient Address lastLocation;

  public void setLastLocation(Address location)
  {
    this.lastLocation = location;
  }

  /**
   * Returns only the locality of the stored address, and null when no location has been set.
   */
  public String getLastLocation()
  {
    return lastLocation == null ? null : lastLocation.getLocality();
  }

  public boolean isCoachMarkNewNoteSeen()
  {
    return coachMarkNewNoteSeen;
  }

  public void setCoachMarkNewNoteSeen(boolean coachMarkNewNoteSeen)
  {
    this.coachMarkNewNoteSeen = coachMarkNewNoteSeen;
  }

  public boolean isCoachUpdateSeen()
  {
    return coachUpdateSeen;
  }

  public void setCoachUpdateSeen(boolean coachUpdateSeen)
  {
    this.coachUpdateSeen = coachUpdateSeen;
  }

  Portrait portrait;

  public void setPortrait(Portrait portrait)
  {
    this.portrait = portrait;
  }

  public Portrait getPortrait()
  {
    return portrait;
  }

  public void setCurrentPerson(Person currentPerson)
  {
    this.currentPerson = currentPerson;
  }

  public Person getCurrentPerson()
  {
    return currentPerson;
  }

  public void setMixpanelToken(String mixpanelToken)
  {
    this.mixpanelToken = mixpanelToken;
  }

  protected String getSessionId()
  {
    return sessionId;
  }

  public String getNewInstallActionUrl()
  {
    return newInstallActionUrl;
  }

  public void setNewInstallActionUrl(String newInstallActionUrl)
  {
    this.newInstallActionUrl = newInstallActionUrl;
  }

  /**
   * Null until a sync reports progress, so callers of getPhoneSyncProgress() must handle null.
   */
  public PhoneSyncProgress lastSyncedProgress;

  public PhoneSyncProgress getPhoneSyncProgress()
  {
    return lastSyncedProgress;
  }

}
