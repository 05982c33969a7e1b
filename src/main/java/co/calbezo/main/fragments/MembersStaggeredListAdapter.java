/*
 * Grid adapter whose first tile is an "Add" button, followed by one tile per participant id. The
 * Add tile is filled with the selected pad's colour and opens ChoosePeopleActivity. A participant
 * tile opens a dialog that can post RemovePerson on the bus or open ProfileActivity. Fields are
 * injected through App in the constructor, before the bus registration that needs them.
 */
package co.calbezo.main.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ChoosePeopleActivity;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.ui.CalbezoUserView;
import co.calbezo.main.ui.UIHelper;

import com.github.siyamed.shapeimageview.AvatarHexView;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MembersStaggeredListAdapter extends BaseAdapter {

    @Inject
    PersonStore personStore;

    @Inject
    Bus bus;

    @Inject
    PadStore padStore;

    @Inject
    SessionController sessionController;

    @Inject
    AnalyticsManager analyticsManager;

    Context context;

    List<String> participantIds;

    public MembersStaggeredListAdapter(Context activity, List<String> participantsIds) {
        super();
        this.participantIds = participantsIds;
        this.context = activity;
        ((App) App.getContext()).inject(this);
        bus.register(this);
    }

    @Override
    public int getCount() {
        // One extra slot for the Add tile, so two participants give a count of 3.
        return participantIds.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the Add tile; participant i is at position i + 1.
        return position == 0 ? null : participantIds.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are shifted by one, so position 0 has id 1 and participant 0 (position 1) has id 2.
        return position + 1;
    }

    @Override
    @DebugLog
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.avatar_large_name, null);

            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        if (position == 0) {
            // The tile bitmap is 160 by 174 dp, converted to pixels for the current screen
            // density.
            int sizeInPx = UIHelper.dpToPx(160);
            int sizeInPxHeight = UIHelper.dpToPx(174);
            Bitmap bitmap = Bitmap.createBitmap(
                    sizeInPx, sizeInPxHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            Paint pt = new Paint();
            // The colour comes from the pad currently selected in PendingChooseWorkplace. With no
            // matching pad, the paint has no shader and fills with its default colour.
            Pad p = padStore.getPadById(PendingChooseWorkplace.getInstance().getPadSelected());
            if (p != null) {
                int color = p.getColor();
                // Start and end colours are the same, so the gradient draws as a solid fill of the
                // pad colour.
                LinearGradient grad = new LinearGradient(0, 0, 0, sizeInPxHeight,
                        color, color, Shader.TileMode.MIRROR);
                pt.setShader(grad);
            }
            pt.setStyle(Paint.Style.FILL);

            c.drawPaint(pt);
            holder.avatar.setLarge();
            ((AvatarHexView) holder.avatar.findViewById(R.id.hex_view)).setImageBitmap(bitmap);
            holder.name.setText("Add");

            // Analytics tracking is wrapped so that any exception is ignored and the activity
            // still starts.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // add more people to group
                    try{
                        HashMap<String, String> noteNPidMap = new HashMap<String, String>();
                        noteNPidMap.put("entry", "Add to group");
                        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.CHOOSE_PEOPLE.getId(), noteNPidMap);
                    }
                    catch(Exception e){

                    }

                    Intent i = new Intent(context, ChoosePeopleActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
            });
            // The plus sign is set explicitly in both branches. A recycled view can come from the
            // other kind of tile.
            holder.plusSign.setVisibility(View.VISIBLE);
        } else {
            holder.plusSign.setVisibility(View.GONE);
            // Participant tiles are offset by one for the Add tile: position 3 shows
            // participantIds[2].
            String uid = participantIds.get(position - 1);
            Person p = null;
            try {
                p = personStore.getPersonById(uid);
            } catch (PersonNotFound e) {
                e.printStackTrace();
            }
            if (p == null) {
                p = new Person();

            }
            // Each space becomes a line break, so "Ann Lee" is drawn as "Ann" over "Lee".
            holder.name.setText(p.getFullName().replace(" ", "\n"));
            // The avatar takes the uid from the list, not from the Person, so a tile with a
            // missing person still gets its id.
            holder.avatar.setUid(uid);
            holder.avatar.setLarge();
            final Person finalP = p;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPersonClicked(finalP);
                }

                private void onPersonClicked(Person p) {
                    // The dialog's which index follows this array: 0 removes, 1 opens the profile,
                    // 2 cancels.
                    CharSequence colors[] = new CharSequence[]{"Remove from group", "View profile", "Cancel"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle(p.getFullName());
                    builder.setItems(colors, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // the user clicked on colors[which]
                            switch (which) {
                                case 0:
                                    // Removal is only announced on the bus. This adapter does not
                                    // change participantIds itself.
                                    bus.post(new RemovePerson(p));
                                    dialog.cancel();
                                    break;
                                case 1:
                                    Intent intent = new Intent(App.getContext(), ProfileActivity.class);
                                    intent.putExtra(AllContactsTabFragment.PERSON_ID_KEY, p.getId());
                                    // The profile is started with the person's id under
                                    // PERSON_ID_KEY, using the adapter's context rather than the
                                    // application context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    break;
                                case 2:
                                    dialog.cancel();
                                    break;
                            }
                        }
                    });
                    builder.show();
                }


            });
        }
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // All tiles report disabled, so taps are handled only by the listeners set in getView.
        return false;
    }

    /**
     * Observers are ignored, so data-change notifications never reach the grid.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Reports empty when there are no participants, even though getCount is still 1 for the
        // Add tile.
        return participantIds.isEmpty();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private class ItemViewHolder {
        View rootView;
        CalbezoUserView avatar;
        TextView name;
        ImageView plusSign;

        public ItemViewHolder(View v) {
            rootView = v;
            plusSign = (ImageView) v.findViewById(R.id.plus_sign);
            avatar = (CalbezoUserView) v.findViewById(R.id.large_avatar_hex_view);
            name = (TextView) v.findViewById(R.id.large_avatar_name);
        }
    }
}
