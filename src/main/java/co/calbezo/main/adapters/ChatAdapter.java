/*
 * Binds a pad's chat history, a list of pings that are either messages or updates, to recycled
 * chat_row views, with one extra header row at position 0 that shows a load-more button, a loading
 * spinner or an empty-chat hint. The constructor fills the injected stores and services, which
 * getView then uses to read the pad's colours, the session user, people and notes. A message row
 * is tinted by sender and mention, marked when queued or failed, and shows a note preview card, an
 * image or a link preview. A link preview comes from an asynchronous embed request whose answer is
 * matched back to its row through the link container's tag.
 */
package co.calbezo.main.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.Ping;
import co.calbezo.main.R;
import co.calbezo.main.ViewPhotoActivity;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LogModule;
import co.calbezo.main.model.Attachment;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.Update;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.Embed;
import co.calbezo.main.transport.QueuedMessage;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.CalbezoUserView;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.PadLog;
import co.calbezo.main.utils.TimeUtils;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatAdapter extends BaseAdapter {

    private Context context;
    /**
     * Items are cast to Ping when bound; row position p reads index p - 1 because the header takes
     * position 0.
     */
    private List pings;
    private String padId;
    private Bus bus;


    public class WebPagePreview {
        public String title;
        public String imageLink;
    }


    /**
     * These injected members stay null until App.inject runs in the constructor.
     */
    @Inject
    PersonStore personStore;

    @Inject
    SessionController sessionController;

    @Inject
    WebService webService;

    @Inject
    NoteStore noteStore;

    @Inject
    PadStore padStore;

    @Inject
    MessageStore messageStore;




    /**
     * Injection happens here, before any getView call can touch the stores; the context's
     * application context must be an App or the cast throws ClassCastException.
     */
    public ChatAdapter(Context ctx, Bus bus, String padId, List<Ping> messages) {

        this.padId = padId;
        this.context = ctx;
        this.pings = messages;
        this.bus = bus;
        ((App) context.getApplicationContext()).inject(this);
    }

    /**
     * One more than the ping count for the header row: 3 pings give 4 rows, and an empty list
     * still gives 1 row.
     */
    public int getCount() {
        return pings.size() + 1;

    }

    public Object getItem(int position) {
        // Position 0 is the header row.
        return position == 0 ? null : pings.get(position - 1);
    }

    public long getItemId(int position) {

        // The id is the row position itself, so it follows the slot in the list rather than a
        // particular ping.
        return position;
    }

    public boolean isEnabled(int position) {
        // Returning false for every row means the list fires no item-click callback and shows no
        // selection; taps reach only the listeners getView attaches.
        return false;
    }

    /**
     * Caches the child view lookups of one chat_row so a recycled row skips findViewById; it is
     * stored as the row's tag.
     */
    private class ItemViewHolder {
        View rootView;
        TextView senderName;
        View main;
        View pb;
        TextView messageTextView;
        CalbezoUserView avatarImage;
        TextView timeTextView;
        TextView state;
        Button loadMore;
        ImageView imageView;
        TextView imageTitle;

        View notePreviewCard;
        TextView noteRowTitle;
        ImageView noteRowImageView;
        TextView noteRowEditTime;
        TextView noteRowSnippet;
        ProgressBar innerPb;

        View assignment;
        public ItemViewHolder(View convertView) {
            rootView = convertView;
            senderName = (TextView) convertView.findViewById(R.id.sender_name);
            main = convertView.findViewById(R.id.main);
            pb = convertView.findViewById(R.id.pb);
            messageTextView = (TextView) convertView.findViewById(R.id.message_row_text);
            avatarImage = (CalbezoUserView) convertView.findViewById(R.id.message_row_avatar);
            timeTextView = (TextView) convertView.findViewById(R.id.message_row_time);
            state = (TextView) convertView.findViewById(R.id.message_row_state);
            loadMore = (Button) convertView.findViewById(R.id.load_more);
            imageView = (ImageView) convertView.findViewById(R.id.imageView);
            imageTitle = (TextView) convertView.findViewById(R.id.img_title);

            notePreviewCard = convertView.findViewById(R.id.note_card);
            noteRowTitle = (TextView) convertView.findViewById(R.id.note_row_title);
            noteRowImageView = (ImageView) convertView.findViewById(R.id.image_view);
            noteRowEditTime = (TextView) convertView.findViewById(R.id.note_row_edit_time);
            noteRowSnippet = (TextView) convertView.findViewById(R.id.note_row_snippet);
            // Looked up inside pb, so the spinner must be a descendant of that container.
            innerPb = (ProgressBar) pb.findViewById(R.id.progressBarCircularIndeterminate);
            assignment = convertView.findViewById(R.id.assignment_container);

        }
    }

    /**
     * Public so other code can turn off the load-more button once the history is exhausted; the
     * header checks it on every bind.
     */
    public boolean hasMoreHistory = true;
    boolean moreClicked = false;

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ItemViewHolder vh;
        // Rows are recycled, so every branch below must reset each view it may have changed on an
        // earlier bind, which is why so many visibility and colour calls repeat.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.chat_row, parent, false);

            vh = new ItemViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ItemViewHolder) convertView.getTag();
        }

        // Prepends an alpha byte to the pad's primary start colour: with a start of 3F51B5 the
        // strings are #1A3F51B5 and #333F51B5, the second twice as opaque. The start value must be
        // six hex digits or parseColor throws IllegalArgumentException.
        final int unfocusedColor = Color.parseColor("#1A" + padStore.getPadById(padId).getColors().primary.start);
        final int focusedFlashColor = Color.parseColor("#33" + padStore.getPadById(padId).getColors().primary.start);

        // Replaces any resend listener a recycled failed-message row left behind with a no-op.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        if (position == 0) {
            // The header offers more history only once the cache is loaded, the pad is fetched and
            // no local load is running; until then it shows the spinner with a loading label.
            if (messageStore.isCacheLoaded(padId) && messageStore.isFetched(padId) && !messageStore.isPadGettingMessageLocally(padId)) {
                // getCount includes the header, so the button needs at least 100 pings: 100 pings
                // give a count of 101.
                if (hasMoreHistory && getCount() > 100) {
                    vh.loadMore.setVisibility(View.VISIBLE);
                    vh.loadMore.setEnabled(true);
                    vh.pb.setVisibility(View.GONE);
                    final ItemViewHolder loadMoreHolder = vh;
                    vh.loadMore.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Asks for 100 more than the current row count, e.g. 150 pings give a
                            // count of 151 and a request for 251; the button is swapped for the
                            // spinner until the header is bound again.
                            messageStore.loadMore(padStore.getPadById(padId), getCount() + 100);
                            loadMoreHolder.loadMore.setVisibility(View.GONE);
                            loadMoreHolder.pb.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (pings.size() == 0) {
                    vh.loadMore.setVisibility(View.GONE);
                    vh.pb.setVisibility(View.VISIBLE);
                    // The empty state reuses the progress container for its hint, hiding only the
                    // spinner inside it.
                    vh.pb.findViewById(R.id.progressBarCircularIndeterminate).setVisibility(View.GONE);
                    ((TextView) vh.pb.findViewById(R.id.label)).setText("No new message. Write something or share a photo.");
                } else {
                    vh.loadMore.setVisibility(View.GONE);
                    vh.pb.setVisibility(View.GONE);
                }
            } else {
                vh.pb.setVisibility(View.VISIBLE);
                vh.pb.findViewById(R.id.progressBarCircularIndeterminate).setVisibility(View.VISIBLE);
                ((TextView) vh.pb.findViewById(R.id.label)).setText("Loading...");
                vh.loadMore.setVisibility(View.GONE);
            }
            // The header hides the message body and clears any tint a recycled message row left on
            // the background.
            vh.main.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            vh.loadMore.setVisibility(View.GONE);
            vh.main.setVisibility(View.VISIBLE);
            int pos = position;
            // Any ping that is not a Message is cast to Update further down, so any other Ping
            // type would throw ClassCastException there.
            final Ping p = (Ping) pings.get(pos - 1);

            if (p instanceof Message) {
                final Message msg = (Message) p;

                // Resets the half transparency that a failed row may have left on this recycled
                // view.
                convertView.setAlpha(1.0f);
                if (msg instanceof QueuedMessage) {
                    vh.state.setVisibility(View.VISIBLE);
                    convertView.setEnabled(true);

                    switch (((QueuedMessage) msg).getStatus()) {
                        case FAILED: {
                            vh.state.setTextColor(Color.parseColor("#ff1b03"));
                            vh.state.setText("Delivery failed. Tap to try again.");
                            convertView.setAlpha(0.5f);
                            final View finalConvertView = convertView;
                            // tapping a failed message resends it
                            convertView.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Posts the same text again for the current person, then
                                    // disables the row, since a disabled view ignores further taps
                                    // until it is bound again.
                                    webService.postChat(sessionController.getSessionToken(), sessionController.getCurrentPerson(), padId, msg.getText());
                                    finalConvertView.setEnabled(false);
                                }
                            });
                            break;
                        }
                        case SENDING:
                            vh.state.setTextColor(Color.parseColor("#666666"));
                            vh.state.setText("Sending...");

                            break;
                        default:
                            break;
                    }
                } else {
                    vh.state.setVisibility(View.INVISIBLE);

                }

                // If reading the sender or the session throws, the message stays treated as the
                // user's own; a message with no sender counts as someone else's.
                boolean isCurrentUser = true;

                try {
                    if (msg.getFrom() != null && msg.getFrom().getUid().equals(sessionController.getCurrentSession().getUserId())) {
                        isCurrentUser = true;
                    } else isCurrentUser = false;
                } catch (Exception e) {

                }

                vh.pb.setVisibility(View.GONE);
                vh.main.setVisibility(View.VISIBLE);

                // Own messages get a white background, others get the light pad tint, or the
                // stronger tint when they mention the current user.
                if (isCurrentUser) {
                    convertView.setBackgroundColor(Color.WHITE);
                } else {
                    if (msg.hasMentionCurrentUser()) {
                        convertView.setBackgroundColor(focusedFlashColor);
                    } else {
                        convertView.setBackgroundColor(unfocusedColor);
                    }
                }
                //message avatar handler
                Person from = msg.getFrom();
                // Name and avatar are written only when the message has a sender.
                if (from != null) {
                    String name = from.getFullName();
                    if (vh.senderName != null) {
                        vh.senderName.setText(name);
                    }

                    vh.avatarImage.setUid(from.getUid());
                }

                vh.timeTextView.setText(TimeUtils.getTimeAgo(msg.getDate()));
                final View finalConvertView1 = convertView;
                final boolean finalIsCurrentUser = isCurrentUser;
                vh.notePreviewCard.setVisibility(View.GONE);

                SpannableString body = msg.getSpannable();
                // The parsed document and the note element are cached on the message, so later
                // binds of the same message skip parsing.
                if (msg.getJsoupParsed() == null) {
                    msg.parseJsoup();
                }

                Document doc = msg.getJsoupParsed();
                Attachment img = msg.getImage();


                if (msg.getNoteElement() == null) {
                    msg.setNoteElement(doc.select("div.note-container").first());
                }
                Element l = msg.getNoteElement();


                vh.notePreviewCard.setVisibility(View.GONE);
                // A note preview appears only when the note id is found in the note store; then
                // body and img are cleared so the plain text, link preview and image are all
                // skipped for this message.
                if (l != null) {
                    final String nid = l.attr("data-nid");
                    if (nid != null) {
                        final Note note = noteStore.getNoteById(nid);

                        if (nid != null && note != null) {
                            vh.notePreviewCard.setVisibility(View.VISIBLE);
                            body = null;
                            img = null;

                            vh.noteRowTitle.setVisibility(View.VISIBLE);

                            vh.noteRowSnippet.setVisibility(View.VISIBLE);
                            vh.noteRowTitle.setText(note.getName().toString());
                            vh.noteRowSnippet.setText(note.getSnippet());


                            if (note.getAttachment() != null) {
                                vh.noteRowImageView.setVisibility(View.VISIBLE);
                                Picasso.with(App.getContext()).load(note.getAttachment().src).into(vh.noteRowImageView);
                            } else {
                                vh.noteRowImageView.setVisibility(View.GONE);
                            }

                            // Lower-cases the relative time before it goes into the sentence: if
                            // getTimeAgo returns 2 Hours ago, the line reads Last updated 2 hours
                            // ago.
                            vh.noteRowEditTime.setText(String.format("Last updated %s", TimeUtils.getTimeAgo(note.lastEdit).toLowerCase()));
                            vh.notePreviewCard.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent i = new Intent(App.getContext(), NoteActivity.class);
                                    i.putExtra(NoteActivity.NOTE_ID_KEY, nid);

                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(i);
                                }
                            });
                        }
                    }
                }

                // Without text the link container is hidden too, so a preview from an earlier use
                // of this row cannot linger.
                if (!TextUtils.isEmpty(body)) {
                    insertLinkIfExists(finalConvertView1, msg, finalIsCurrentUser, body);
                    vh.messageTextView.setText(body);
                } else {
                    vh.messageTextView.setText("");
                    finalConvertView1.findViewById(R.id.link_container).setVisibility(View.GONE);
                }

                if (img != null) {
                    final Attachment finalImg = img;


                    vh.imageView.setVisibility(View.VISIBLE);
                    final ItemViewHolder imageHolder = vh;
                    // The load and the click handler run later on the main thread, after getView
                    // has returned, through the holder captured here.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        public void run() {
                            Picasso.with(App.getContext()).load(finalImg.src).into(imageHolder.imageView);
                            imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent i = new Intent(context, ViewPhotoActivity.class);
                                    i.putExtra(ViewPhotoActivity.PHOTO_URL, finalImg.src);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(i);
                                }
                            });

                            // A caption shows only when the title is present, non-empty and not
                            // the literal placeholder (no title).
                            if (finalImg.title != null && !finalImg.title.isEmpty() && !finalImg.title.equals("(no title)")) {
                                imageHolder.imageTitle.setText(finalImg.title);
                                imageHolder.imageTitle.setVisibility(View.VISIBLE);
                            } else {
                                imageHolder.imageTitle.setVisibility(View.GONE);

                            }


                        }

                    };
                    mainHandler.post(myRunnable);


                } else {
                    vh.imageTitle.setVisibility(View.GONE);
                    vh.imageView.setVisibility(View.GONE);
                }


                // Typeface.NORMAL drops any bold left from earlier.
                vh.messageTextView.setTypeface(vh.messageTextView.getTypeface(), Typeface.NORMAL);
                // Black text resets the grey that update rows set on the same recycled view.
                vh.messageTextView.setTextColor(Color.parseColor("#000000"));

            } else {
                // An update shows its sender from the person store; the background is white when
                // that person is the current one and tinted otherwise, with no mention check.
                Update u = (Update) p;
                Person from = u.getFrom();
                if (from != null) {
                    try {
                        Person p1 = personStore.getPersonById(from.getUid());

                        vh.senderName.setText(p1.fullName);

                        if (p1.getId().equals(sessionController.getCurrentPerson().getId())) {
                            convertView.setBackgroundColor(Color.WHITE);
                        } else {
                            convertView.setBackgroundColor(unfocusedColor);
                        }
                    } catch (PersonNotFound p1) {
                        // When the person is not in the store the name is blanked, but the avatar
                        // is still set from the update's uid below.
                        p1.printStackTrace();
                        vh.senderName.setText("");
                    }

                    vh.avatarImage.setUid(from.getUid());
                }
                // Grey text sets updates apart from messages, which reset it to black.
                vh.messageTextView.setTextColor(Color.parseColor("#999999"));
                vh.timeTextView.setText(TimeUtils.getTimeAgo(u.getDate()));
                vh.pb.setVisibility(View.GONE);

                vh.messageTextView.setText(u.getParsedText());


                // Views that only messages use are hidden so a recycled message row shows none of
                // them.
                vh.state.setVisibility(View.GONE);
                vh.loadMore.setVisibility(View.GONE);
                vh.imageView.setVisibility(View.GONE);
                vh.imageTitle.setVisibility(View.GONE);

                final String nid = u.getNoteId();
                vh.notePreviewCard.setVisibility(View.GONE);
                convertView.findViewById(R.id.link_container).setVisibility(View.GONE);

                if (nid != null) {
                    final Note note = noteStore.getNoteById(nid);

                    if (nid != null && note != null) {
                        vh.notePreviewCard.setVisibility(View.VISIBLE);
                        vh.noteRowTitle.setText(note.getName().toString());
                        vh.noteRowSnippet.setText(note.getSnippet());
                        vh.noteRowTitle.setVisibility(View.VISIBLE);

                        vh.noteRowSnippet.setVisibility(View.VISIBLE);
                        if (note.getAttachment() != null) {
                            vh.noteRowImageView.setVisibility(View.VISIBLE);
                            Picasso.with(App.getContext()).load(note.getAttachment().src).into(vh.noteRowImageView);
                        } else {
                            vh.noteRowImageView.setVisibility(View.GONE);
                        }

                        vh.noteRowEditTime.setText(String.format("Last updated %s", TimeUtils.getTimeAgo(note.lastEdit).toLowerCase()));
                        // Casting to LinearLayout params requires the card's parent to be a
                        // LinearLayout; the 20dp top margin is applied to the card here, in the
                        // update branch.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.notePreviewCard.getLayoutParams();
                        params.setMargins(0, UIHelper.dpToPx(20), 0, 0);
                        vh.notePreviewCard.setLayoutParams(params);


                        vh.notePreviewCard.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                Intent i = new Intent(App.getContext(), NoteActivity.class);
                                i.putExtra(NoteActivity.NOTE_ID_KEY, nid);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(i);
                            }
                        });


                    }
                } else {
                    vh.notePreviewCard.setVisibility(View.GONE);
                    vh.noteRowTitle.setVisibility(View.GONE);
                    vh.noteRowSnippet.setVisibility(View.GONE);
                }


            }


            // Every item row, message or update, hides the assignment container.
            vh.assignment.setVisibility(View.GONE);


        }
        return convertView;
    }

    private void insertLinkIfExists(View convertView, Message p, boolean isCurrentUser, SpannableString body) {
        final View linkContainer = convertView.findViewById(R.id.link_container);
        linkContainer.setVisibility(View.GONE);
        linkContainer.setTag(null);

        final ImageView linkPreviewImage = (ImageView) convertView.findViewById(R.id.link_preview_img);
        final TextView provider = (TextView) convertView.findViewById(R.id.provider_name);
        final TextView linkBody = (TextView) convertView.findViewById(R.id.link_body);
        final TextView linkTitle = (TextView) convertView.findViewById(R.id.link_text);

        final int calbezoPos = body.toString().indexOf("calbezo://");

        // A calbezo link shows only as clickable title text and makes no embed request; the tag
        // stays null, so any answer still pending for this view from an earlier http link is
        // dropped.
        if (calbezoPos != -1) {
            int endLink = body.toString().indexOf(" ", calbezoPos);
            if (endLink == -1) {
                endLink = body.toString().length();
            }
            final String link = body.toString().substring(calbezoPos, endLink);
            linkTitle.setVisibility(View.VISIBLE);
            linkTitle.setText(link);

            linkTitle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    context.startActivity(browserIntent);
                }
            });

            linkContainer.setVisibility(View.VISIBLE);
        } else {
            // The search for http ignores case on a lower-cased copy, while the link itself is cut
            // from the original text.
            int httpPos = body.toString().toLowerCase().indexOf("http");
            if (httpPos != -1) {
                int endLink = body.toString().indexOf(" ", httpPos);
                if (endLink == -1) {
                    endLink = body.toString().length();
                }
                final String link = body.toString().substring(httpPos, endLink);
                linkContainer.setVisibility(View.VISIBLE);
                // The tag records which link this row now shows, so an embed answer can tell
                // whether the row was rebound meanwhile.
                linkContainer.setTag(link);


                // The embed result fills the views captured here while the row still shows this
                // link. On failure only the image is
                // hidden, and title, body and provider keep what they held.
                webService.embed(link,
                        new Callback<Embed>() {
                            @Override
                            public void success(final Embed embed, Response response) {
                                // Drops the result when the recycled row now holds a different
                                // link or none.
                                if (!link.equals(linkContainer.getTag())) {
                                    return;
                                }
                                linkPreviewImage.setVisibility(View.VISIBLE);
                                linkTitle.setText(embed.title);
                                linkBody.setText(embed.description);

                                provider.setText(embed.provider_name);

                                provider.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(embed.provider_url));
                                        context.startActivity(browserIntent);
                                    }
                                });

                                Picasso.with(App.getContext()).load(embed.thumbnail_url).into(linkPreviewImage);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                if (link.equals(linkContainer.getTag())) {
                                    linkPreviewImage.setVisibility(View.INVISIBLE);
                                }
                                PadLog.error(LogModule.CHAT, error);
                            }
                        }
                );


                // Tapping the container hands the raw link to whatever app handles ACTION_VIEW for
                // it.
                linkContainer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        context.startActivity(browserIntent);
                    }
                });
            }

        }

    }
}
