/*
 * Result type of postChat and uploadChatImage; field names, _id included, match the response keys
 * by name.
 */
package co.calbezo.main.transport;

public class AbbreviatedMessage {
    public String from;
    public String html;
    public String text;
    public String _id;
    public String date;
    public String pad;

}
