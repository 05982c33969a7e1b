/*
 * Sleeps, then asks for a token for the given key name and value, and keeps retrying with growing
 * waits until a token comes back or the thread is interrupted.
 */
package unnamed;

import android.content.Context;

final class BackoffPollTask implements Runnable {

    private Context context;
    private String keyName, keyValue;
    private TokenManager manager;

    BackoffPollTask(TokenManager manager, Context context, String keyName, String keyValue) {
        this.manager = manager;
        this.context = context;
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    @Override
    public final void run() {
        boolean gotToken = false;
        // Waits run 100, 200, 400 ms and so on; after 25600 the next is min(51200, 30000) = 30000.
        long backoffTime = 100L;

        // Poll until a token is available, doubling the wait each time up to a 30 second cap
        while (!gotToken)
            try {
                Thread.sleep(backoffTime);

                // No request is built while TokenManager.access$6400(manager) returns null.
                if (TokenManager.access$6400(manager) != null && (new TokenManager.TokenRequest(context, keyName, keyValue, null)).fetch().first != null)
                    gotToken = true;

                backoffTime = Math.min(2 * backoffTime, 30000L);
            } catch (InterruptedException e) {
                // An interrupt ends polling without a token.
                return;
            }
    }
}
