/*
 * Retrofit interface: an asynchronous GET of /calbezo-versions.json, parsed into
 * VersionDefResponse.
 */
package co.calbezo.main.transport;

import retrofit.Callback;
import retrofit.http.GET;

public interface S3Def {

    @GET("/calbezo-versions.json")
    void getVersionDef(Callback<VersionDefResponse> o);

}
