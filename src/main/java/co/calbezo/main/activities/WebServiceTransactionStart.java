/*
 * Bundles a web request with two public flags, blocking and feedback, that readers take straight
 * from the fields.
 */
package co.calbezo.main.activities;

import co.calbezo.main.model.transport.WebRequest;

public class WebServiceTransactionStart {
    public WebRequest req;
    public boolean isBlocking = false;
    public boolean showFeedback = false;

    /**
     * Unlike the field default, this constructor turns feedback on.
     */
    public WebServiceTransactionStart(WebRequest req) {
        this.req = req;
        isBlocking = false;
        showFeedback = true;
    }

    public WebServiceTransactionStart(WebRequest req, boolean isBlocking, boolean showFeedback) {
        this.req = req;
        this.isBlocking = isBlocking;
        this.showFeedback = showFeedback;
    }

}
