/*
 * Reads a Retrofit response body into one string, line by line.
 */
package co.calbezo.main.transport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.client.Response;

public class WebServiceUtil {

    public static String responseToString(Response result) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {

            reader = new BufferedReader(new InputStreamReader(result.getBody().in()));

            String line;
            try {
                // readLine drops line endings, so the lines are joined with nothing between them.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                // On a read error the stack trace is printed, and the text read so far is
                // returned.
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
