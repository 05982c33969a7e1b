/*
 * Retrofit oEmbed lookup: one GET sending key, url, maxwidth and maxheight as query parameters,
 * parsed into Embed.
 */
package co.calbezo.main.transport;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface APIEmbedlyDef {
        @GET("/1/oembed")
    void embed(@Query("key") String key, @Query("url") String url, @Query("maxwidth") int maxwith, @Query("maxheight") int maxheight, Callback<Embed> cb);
}
