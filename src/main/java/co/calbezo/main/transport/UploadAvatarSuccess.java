/*
 * Holds the avatar URL string passed in, in the public field avatarUrl.
 */
package co.calbezo.main.transport;

public class UploadAvatarSuccess {
    public String avatarUrl;
    public UploadAvatarSuccess(String avatar) {
        avatarUrl = avatar;
    }
}
