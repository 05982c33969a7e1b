/*
 * Base Retrofit callback that passes a successful result straight to onSuccess and turns every
 * failure into an APIError for onFail, so subclasses handle one error type.
 */
package co.calbezo.main.transport;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.errors.APIError;

import java.net.ConnectException;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class APICallBack<T> implements Callback<T> {

    @Inject
    SessionController sessionController;

    /**
     * Final, so subclasses cannot skip the wrapping; they implement onSuccess and onFail instead.
     */
    @Override
    public final void success(T o, Response response) {
        onSuccess(o, response);
    }

    @Override
    public final void failure(RetrofitError err) {
        APIError error = new APIError(err);
        if (err.getResponse() != null)
            err.getResponse().getStatus();

        if (err.getCause() != null && err.getCause() instanceof ConnectException)  {
            error.setDisplayMessage("Cannot connect to Calbezo");
        }

        // Runs after the connection check, so when a 500 status is present its message is the one
        // that stays.
        if (err.getResponse() != null) {
            if (err.getResponse().getStatus() == 500)  {
                error.setDisplayMessage("An error has occurred. Try again later.");
            }
        }

        onFail(error);
    }

    public abstract void onSuccess(T object, Response response);

    public abstract void onFail(APIError apiError);

}
