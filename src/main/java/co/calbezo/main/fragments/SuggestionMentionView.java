/*
 * A FrameLayout that shows one suggestion row for the person with the given id, taken from the
 * injected PersonStore, with each match of the query shown in bold in both names. If the id
 * matches no person, the view stays empty.
 */
package co.calbezo.main.fragments;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class SuggestionMentionView extends FrameLayout {
    @Inject
    PersonStore personStore;

    public SuggestionMentionView(Context context, String id, String query) {
        super(context);
        ((App) context.getApplicationContext()).inject(this);
        // initView reads personStore, so the inject call above must come first or the lookup would
        // hit a null field.
        initView(id, query);
    }

    private void  initView(String id, String query){
        Person p = null;
        try {
            p = personStore.getPersonById(id);
        } catch (PersonNotFound personNotFound) {
            personNotFound.printStackTrace();
        }
        // p is still null when PersonNotFound was thrown, and then no row is added.
        if (p != null){
            View v = inflate(this.getContext(), R.layout.suggest_mention_row, null);
            TextView name = v.findViewById(R.id.name_view);
            AvatarHexView avatar = v.findViewById(R.id.avatar);

            TextView tv = v.findViewById(R.id.sub_view);
            Picasso.with(App.getContext()).load(p.getAvatarUrl()).into(avatar);
            // Every exact, case-sensitive match is wrapped in bold tags: short name "Anna" with
            // query "An" becomes "<b>An</b>na", which Html.fromHtml renders with "An" in bold.
            String text = p.getShortName().replace(query, "<b>"+query+"</b>");

            tv.setText(Html.fromHtml(p.getFullName().replace(query, "<b>"+query+"</b>")));
            name.setText(Html.fromHtml(text));
            this.addView(v);
        }
    }
}
