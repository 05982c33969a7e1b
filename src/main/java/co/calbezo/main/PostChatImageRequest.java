/*
 * Plain holder pairing a pad id with a title, both public and set by the constructor.
 */
package co.calbezo.main;

public class PostChatImageRequest {
    public String padId;
    public String title;

    public PostChatImageRequest(String padId, String title) {
        this.padId = padId;
        this.title = title;
    }
}
