/*
 * Turns a launching Intent into a navigation decision and carries it out. The constructor first
 * injects its collaborators. It then either sends shared text or an image straight to
 * ChooseDualActivity, or parses the intent's data URI into a target, an action and ids from the
 * query string. execute acts only on the target: PAD posts a GroupSelected event on the bus, CHAT
 * with a pad id opens ChatActivity, NOTE opens NoteActivity, and any other target does nothing.
 */
package co.calbezo.main.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.activities.ChooseDualActivity;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LogModule;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.utils.PadLog;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class LoadCommand {

	/**
	 * These defaults remain when the intent carries no data, so execute then reaches its default
	 * branch and does nothing.
	 */
	public LoadTarget  target 		= LoadTarget.HOME; 
	public LoadAction  action      	= LoadAction.READ;
	public String      uid;
	public String      pid;
	public String      nid;
	public List<String> participants;

	private Context    context;
    /**
     * This value is read once when the class loads, so App's context must already exist before
     * LoadCommand is first touched.
     */
    private static final String HTTP = App.getContext().getResources().getString(R.string.http_scheme);

	public static String TAG = LoadCommand.class.getCanonicalName();

	@Inject
	Bus bus;
    @Inject AnalyticsManager analyticsManager;
    @Inject SessionController sessionController;

	public LoadCommand(Context context, Intent intent){

		((App) App.getContext()).inject(this);
		this.context = context;

        if (Intent.ACTION_SEND.equals(intent.getAction())) {

            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            try {
                HashMap<String, String> attrs = new HashMap<>();
                // The entry attribute tells an image share from a text share by whether
                // EXTRA_STREAM held a Uri. Any tracking failure is swallowed, so
                // ChooseDualActivity still opens.
                attrs.put("entry", (imageUri == null)? "Import message text" : "Import message image");
                this.analyticsManager.track(this.sessionController.getCurrentPerson(), AnalyticsManager.Event.CHOOSE_PEOPLE.getId(), attrs);
            } catch (Exception ex) {}

            Intent i = new Intent(context, ChooseDualActivity.class);
            i.putExtra("body", sharedText);
            i.putExtra("action", "chat");
            i.putExtra("image", imageUri);
            context.startActivity(i);

        } else {
            try {
                Uri data = intent.getData();

                if (null != data) {
                    // For the http scheme, both target and action come from the path. For any
                    // other scheme, only the last segment names a target and the action keeps its
                    // READ default; for example, a path ending in "n" gives NOTE.
                    if (intent.getScheme().equals(LoadCommand.HTTP)) {
                        // The target comes from the segment before the action, as in "p/r" for
                        // PAD and READ. A single segment holds both: "c" gives CHAT and CREATE,
                        // "p" gives PAD and, after the fallback, READ. An empty path throws into
                        // the catch.
                        int target_i = Math.max(data.getPathSegments().size() - 2, 0);
                        this.target = LoadTarget.enumOf(data.getPathSegments().get(target_i));
                        // An unknown code yields null here; the checks below replace it.
                        this.action = LoadAction.enumOf(data.getLastPathSegment());
                    } else {
                        if (null != data.getLastPathSegment() && !data.getLastPathSegment().isEmpty()) {
                            this.target = LoadTarget.enumOf(data.getLastPathSegment());
                        }
                    }

                    // if the action is invalid, set to the default "Read"
                    if (null == this.action) {
                        this.action = LoadAction.READ;
                    }
                    // if the target is invalid, go "Home"
                    if (null == this.target) {
                        this.target = LoadTarget.HOME;
                    }

                    this.uid = data.getQueryParameter(LoadParam.USER_ID.value());
                    this.pid = data.getQueryParameter(LoadParam.PAD_ID.value());
                    this.nid = data.getQueryParameter(LoadParam.NOTE_ID.value());
                    // A missing single parameter leaves uid, pid or nid null; uids may repeat to
                    // fill the participants list.
                    this.participants = data.getQueryParameters(LoadParam.USER_ID_SET.value());

                    // A note id overrides the path: a link to "p/r?nid=5" gives PAD and READ
                    // above, then becomes NOTE and READ here, so it opens the note instead of the
                    // pad.
                    if (null != this.nid) {
                        this.action = LoadAction.READ;
                        this.target = LoadTarget.NOTE;
                    }

                    // Clear the handled data from the launching intent
                    intent.setData(null);
                }
            } catch (Exception e){
                e.printStackTrace();

                // Fields assigned before the exception keep their values, so target may already be
                // set when the action becomes NONE.
                this.action = LoadAction.NONE;
                PadLog.error(LogModule.LAUNCH, e);
            }
        }

	}

	public void execute(){

		// Only target selects the branch; action is never consulted here.
		switch(target){
            case PAD:
                // pid can be null here when a pad link has no pid parameter.
                bus.post(new GroupSelected(this.pid));
				break;
            case CHAT:
                if (null != this.pid) {
                    Intent i = new Intent(App.getContext(), ChatActivity.class);
                    i.putExtra(PadNotesListingFragment.PAD_KEY, this.pid);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
                break;
			case NOTE:
                // nid is null when the NOTE target came from the path alone, without a nid
                // parameter.
                Intent k = new Intent(App.getContext(), NoteActivity.class);
                k.putExtra(NoteActivity.NOTE_ID_KEY, this.nid);
                context.startActivity(k);
                break;
			// HOME and PROFILE reach this branch and start no navigation.
			default:
				break;
		}
	}

}
