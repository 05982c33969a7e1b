/*
 * Fieldless type whose constructor takes a url and an Embed; receivers tell it apart by its class
 * alone.
 */
package co.calbezo.main.transport;

public class EmbedComplete {
    public EmbedComplete(String url, Embed embed) {

    }
}
