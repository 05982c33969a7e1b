/*
 * Element type of downloadContacts results, filled by Gson from the JSON.
 */
package co.calbezo.main.transport;

import com.google.gson.annotations.SerializedName;

public class ContactMatchedMapping {
    public String fullName;

    /**
     * The JSON key is source, not src.
     */
    @SerializedName("source")
    public String src;
    public String emailsSha256;
    public String lastEdit;

    public String personId;
    public String sourceId;
    public String phonesSha256;
}
