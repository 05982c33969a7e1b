/*
 * Pairs a pad id with chat html and defines value equality over both fields.
 */
package co.calbezo.main.model.transport;

public class PostChatRequest {

    public String pad;
    public String html;

    public PostChatRequest(String padId, String text) {
        this.pad = padId;
        this.html = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PostChatRequest that = (PostChatRequest) o;

        // pad must be non-null here and in hashCode, while html may be null on either side.
        if (!pad.equals(that.pad)) return false;
        return html != null ? html.equals(that.html) : that.html == null;

    }

    @Override
    public int hashCode() {
        int result = pad.hashCode();
        // Combines both hashes with multiplier 31 so that equal requests hash alike, and a null
        // html counts as 0.
        result = 31 * result + (html != null ? html.hashCode() : 0);
        return result;
    }
}
