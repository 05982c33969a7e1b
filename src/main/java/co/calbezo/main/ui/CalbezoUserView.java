/*
 * A FrameLayout that shows a person's hexagonal avatar, their initials and an online dot, looked
 * up by uid in the injected PersonStore. Each constructor injects through App before initView
 * inflates the layout. setUid reads the store, or on a miss asks WebService to fetch into it.
 * While the view is attached it listens on the Bus, and onPersonFetched reruns setUid for its uid.
 * A click opens ProfileActivity for that uid.
 */
package co.calbezo.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PersonFetched;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class CalbezoUserView extends FrameLayout implements View.OnClickListener {

	@Inject
	PersonStore personStore;
	@Inject
	Bus bus;

	@Inject
	WebService webService;

	@Inject
	SessionController sessionController;

	/**
	 * setUid makes this view its own click listener only while this is true, and the two-argument
	 * constructor sets it.
	 */
	boolean clickEnabled = true;

	AvatarHexView hexView;

	private String uid;
	Context context;

	public CalbezoUserView(Context context) {
		super(context);
		((App)App.getContext()).inject(this);
		this.context = context;
		initView();
	}

	/**
	 *
	 * @param context
	 * @param sView : if False: don't listen for click
	 */
	public CalbezoUserView(Context context, boolean sView) {
		super(context);
		((App)App.getContext()).inject(this);
		this.context = context;
		clickEnabled = sView;
		initView();
	}

	public CalbezoUserView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalbezoUserView, 0, 0);

		a.getInt(0, 0);
		a.recycle();

		this.context = context;
		((App)App.getContext()).inject(this);
		initView();
	}

	public CalbezoUserView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalbezoUserView, defStyle, 0);

		a.getInt(0, 0);
		a.recycle();

		this.context = context;
		((App)App.getContext()).inject(this);
		initView();
	}


	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with unregister on detach, so the two @Subscribe methods get events only while
		// the view is in a window.
		bus.register(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		bus.unregister(this);
	}

	protected void initView() {
		// The layout is inflated without a parent and then added as a child, and hexView has to be
		// found afterwards because setUid and setLarge use it.
		final View view = inflate(getContext(), R.layout.avatar_view_light, null);
		addView(view);
		hexView = (AvatarHexView) view.findViewById(R.id.hex_view);
	}

	public void setLarge() {
		hexView.getLayoutParams().width = UIHelper.dpToPx(60);
		hexView.getLayoutParams().height = UIHelper.dpToPx(60);
	}

	public void setInitialsColor(int color) {
		TextView tv = (TextView) findViewById(R.id.hex_initials);
		tv.setTextColor(color);
	}

	public void enableInitials() {
		View tv =  findViewById(R.id.hex_initials);
		tv.setVisibility(VISIBLE);
	}

	public String getUid() {
		return uid;
	}

	/**
	 * If the person is not cached, they are fetched into the store, and onPersonFetched shows
	 * them.
	 */
	public void setUid(String uid) {
		this.uid = uid;

		Person p = null;
		try {
			p = personStore.getPersonById(uid);
		} catch (PersonNotFound pnf) {
			// The store itself is passed as the target, together with the current session token.
			webService.getPerson(sessionController.getSessionToken(), uid, personStore);
		}

		if (p != null) {
			Picasso.with(App.getContext()).load(p.getAvatarUrl()).into(hexView);
			((TextView) (findViewById(R.id.hex_initials))).setText(p.getInitials());
		}

		// This runs on every setUid call, including the rerun from onPersonFetched, so
		// clickability follows clickEnabled each time.
		if (clickEnabled) {
			setOnClickListener(this);
		} else {
			setFocusable(false);
			setClickable(false);
		}

		// The dot is hidden both when no person is cached and when they were not online recently.
		if (p != null && p.isOnlineRecently()) {
			findViewById(R.id.online_dot).setVisibility(VISIBLE);
		} else {
			findViewById(R.id.online_dot).setVisibility(GONE);
		}
	}

	/**
	 * The person this view asked for has come: their picture and initials show.
	 */
	@Subscribe
	public void onPersonFetched(PersonFetched e) {
		// If setUid was never called, uid is null, equals returns false and nothing happens.
		if (e.person.getUid().equals(uid)) {
			setUid(uid);
		}
	}

	@Subscribe
	public void onPersonStoreUpdated(PersonStoreUpdated e) {
		// Only the online dot is refreshed here; a uid missing from the store is caught and
		// logged.
		try {
			if (personStore.getPersonById(uid) != null) {
				if (personStore.getPersonById(uid).isOnlineRecently()) {
					findViewById(R.id.online_dot).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.online_dot).setVisibility(View.GONE);
				}
			}
		} catch (PersonNotFound personNotFound) {
			personNotFound.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		Person p = null;
		try {
			// A null person ends the click, but after a PersonNotFound, which is only logged, the
			// profile still opens for the uid.
			p = personStore.getPersonById(uid);
			if (p == null)
				return;
		} catch (PersonNotFound pnf) {
			pnf.printStackTrace();
		}

		// callOnClick exists only from API 15, so the forward to the initials view is skipped
		// below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			TextView hexTextView = (TextView)(findViewById(R.id.hex_initials));
			hexTextView.callOnClick();
		}

		Intent i = new Intent(App.getContext(), ProfileActivity.class);
		i.putExtra(AllContactsTabFragment.PERSON_ID_KEY, uid);

		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

		ActivityOptionsCompat options;
		// The cast needs the view to have been built with an Activity context; "profile" is the
		// shared-element name given to this view.
		options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)context, this, "profile");

		// Only from API 16 does startActivity take an options bundle.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			context.startActivity(i, options.toBundle());
		} else {
			context.startActivity(i);
		}
	}

	/**
	 * clickEnabled is left unchanged, so when it is false a later setUid makes the view
	 * non-clickable again.
	 */
	public void enableClick() {
		setOnClickListener(this);
		setFocusable(true);
		setClickable(true);
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				((TextView)(findViewById(R.id.hex_initials))).onTouchEvent(motionEvent);
				return false;
			}
		});
	}
}
