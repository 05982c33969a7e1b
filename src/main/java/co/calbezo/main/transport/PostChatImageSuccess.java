/*
 * Wraps an AbbreviatedMessage in the public msg field set by the constructor.
 */
package co.calbezo.main.transport;

public class PostChatImageSuccess {


    public PostChatImageSuccess(AbbreviatedMessage response) {
        this.msg = response;
    }

    public AbbreviatedMessage msg;

}
