package co.calbezo.main.fragments;

/**
 * Answer of WebService.getShareUrl: the group's link, or failure.
 */
public interface GetShareUrlCallback {
    void onSuccess(String url);

    void onFail();
}
