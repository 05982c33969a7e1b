/*
 * Wraps message html so it serializes along with its Update.
 */
package co.calbezo.main.model;

import java.io.Serializable;

public class UpdateMessage implements Serializable {
    public String html;

    public UpdateMessage(String messageHtml) {
        this.html = messageHtml;
    }
}
