/*
 * Shows a person's avatar in a hexagonal frame, together with an initials text, and can open that
 * person's profile when clicked. Each constructor injects the PersonStore and Bus through the App,
 * then inflates a light or dark child layout picked by a style value. setUid looks the person up,
 * loads the avatar with Picasso, sets the initials, and then either installs the click handler or
 * makes the view unclickable, depending on clickEnabled. onClick repeats the lookup and starts
 * ProfileActivity with the stored uid.
 */
package co.calbezo.main.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;

import com.github.siyamed.shapeimageview.HexagonImageView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class AvatarHexView extends FrameLayout implements View.OnClickListener {

    HexagonImageView hexView;
    private String uid;
    /**
     * Defaults to true, and only the boolean constructor changes it; setUid reads it.
     */
    boolean clickEnabled = true;


    @Inject
    PersonStore personStore;

    @Inject
    Bus bus;

    Context context;

    public AvatarHexView(Context context) {
        super(context);
        ((App) App.getContext()).inject(this);
        this.context = context;
        initView();
    }

    public AvatarHexView(Context context, AttributeSet attrs) {
        super(context, attrs);


        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.AvatarHexView, 0, 0);
        // Reads the first attribute of the AvatarHexView styleable and falls back to 0 when the
        // attribute is unset.
        int style = a.getInt(0, 0);
        a.recycle();
        this.context = context;
        ((App) App.getContext()).inject(this);

        initView(style);
    }

    public AvatarHexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.AvatarHexView, defStyle, 0);
        // Same as the two-argument constructor, except that defStyle supplies default attribute
        // values.
        int style = a.getInt(0, 0);
        a.recycle();
        this.context = context;
        ((App) App.getContext()).inject(this);
        initView(style);
    }

    public AvatarHexView(Context context, boolean clickEnabled) {
        super(context);
        ((App) App.getContext()).inject(this);
        this.context = context;
        this.clickEnabled = clickEnabled;
        initView();
    }

    protected void initView() {
        initView(0);
    }

    protected void initView(int style) {
        // style 0 uses the light layout, anything else the dark one
        View baby;
        if (style == 0) {
            baby = inflate(getContext(), R.layout.avatar_view_light, null);
        } else {
            baby = inflate(getContext(), R.layout.avatar_view_dark, null);
        }
        // The inflated layout becomes this frame's single child, and both hexView and the
        // hex_initials text are found inside it.
        addView(baby);
        hexView = (HexagonImageView) baby.findViewById(R.id.hex_view);


    }


    public void setInitialsColor(int color) {

        ((TextView) findViewById(R.id.hex_initials)).setTextColor(color);
    }

    public void enableInitials() {
        findViewById(R.id.hex_initials).setVisibility(VISIBLE);

    }

    public String getUid() {

        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        // An unknown id leaves the previous image and initials in place, yet uid is still stored
        // and the click setup below still runs.
        Person personRecord = findPerson(uid);


        if (personRecord != null) {
            Picasso.with(App.getContext()).load(personRecord.getAvatarUrl()).into(hexView);
            ((TextView) findViewById(R.id.hex_initials)).setText(personRecord.getInitials());

        }

        // With clicks disabled, the view also gives up focus and clickability, so it does not
        // consume taps.
        if (clickEnabled) {
            setOnClickListener(this);

        } else {
            setFocusable(false);
            setClickable(false);
        }
    }


    /**
     * The stored person with that id, or null.
     */
    private Person findPerson(String id) {
        // A PersonNotFound from the store becomes null, which is the only failure that callers
        // check for.
        try {
            return personStore.getPersonById(id);
        } catch (PersonNotFound e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // A click does nothing unless the stored uid still resolves to a person when the click
        // happens.
        if (findPerson(this.uid) != null) {
            // callOnClick needs API 15, so older devices skip forwarding the click to the initials
            // view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                findViewById(R.id.hex_initials).callOnClick();
            }


            Intent i = new Intent(App.getContext(), ProfileActivity.class);
            i.putExtra(AllContactsTabFragment.PERSON_ID_KEY, uid);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        }
    }

    public void enableClick() {
        setOnClickListener(this);
        setFocusable(true);
        setClickable(true);
        // Each touch event is also passed to the initials view; returning false leaves the event
        // to this view's normal handling, so onClick still fires.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ((TextView) findViewById(R.id.hex_initials)).onTouchEvent(event);
                return false;
            }
        });

    }
}
