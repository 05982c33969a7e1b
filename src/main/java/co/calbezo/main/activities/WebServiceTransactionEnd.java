/*
 * Wraps one WebRequest in a public field, set by its constructor.
 */
package co.calbezo.main.activities;

import co.calbezo.main.model.transport.WebRequest;

public class WebServiceTransactionEnd {

    public WebRequest req;

    public WebServiceTransactionEnd(WebRequest r) {
        req = r;
    }
}
