/*
 * Stand-in for Intercom's messenger screen (see Intercom): it holds the ConversationFragment.
 */
package io.intercom.android.sdk.conversation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows a screen titled Help with a fixed message, whereas Intercom's real screen lists the user's
 * conversations.
 */
public class ConversationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ConversationFragment()).commit();
        }
    }
}
