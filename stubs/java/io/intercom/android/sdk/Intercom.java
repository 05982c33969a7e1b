/*
 * Stand-in for the Intercom 1.x help desk SDK, a sign-in and messaging service that can't be had
 * here. It keeps the user the app registers and shows a help screen that says so; nothing is sent.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.content.Intent;

import io.intercom.android.sdk.conversation.ConversationActivity;
import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.Map;

public class Intercom {

    private static Intercom client;
    private final Application application;
    private Registration registration;
    private final Map<String, Object> attributes = new HashMap<>();

    private Intercom(Application application) {
        this.application = application;
    }

    public static void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(application);
    }

    public static Intercom client() {
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void updateUser(Map<String, Object> attributes) {
        this.attributes.putAll(attributes);
    }

    public void reset() {
        registration = null;
        attributes.clear();
    }

    public void displayConversationsList() {
        Intent intent = new Intent(application, ConversationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
