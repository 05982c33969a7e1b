/*
 * Event that copies the fields of a session response into flat public strings for listeners.
 */
package co.calbezo.main.events;

import co.calbezo.main.model.transport.SessionResponse;

public class APICreateSessionSuccessEvent {

    public String email;
    public String mixpanelToken;
    public String userId;
    public String fullName;
    public String session;
    public String shortName;
    public String actionUrl;


    /**
     * A null response leaves every field null rather than throwing, so listeners must check fields
     * such as session before use; the response's _id is exposed as userId.
     */
    public APICreateSessionSuccessEvent(SessionResponse sessionResponse) {
        if(sessionResponse != null) {
            email = sessionResponse.email;

            mixpanelToken = sessionResponse.mixpanelToken;

            this.userId = sessionResponse._id;

            this.fullName = sessionResponse.fullName;

            this.session = sessionResponse.session;

            this.shortName = sessionResponse.shortName;

            this.actionUrl = sessionResponse.actionUrl;
        }
    }
}
