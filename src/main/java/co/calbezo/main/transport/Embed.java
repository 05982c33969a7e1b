/*
 * Result of APIEmbedlyDef.embed; the snake_case field names match the oEmbed response keys, so
 * each field lines up with its key by name.
 */
package co.calbezo.main.transport;

public class Embed {
    public String provider_name;
    public String provider_url;
    public String type;
    public String description;
    public String title;
    public String thumbnail_url;
    public int thumbnail_height;
    public int thumbnail_width;
    public String author_name;
    public String author_url;
    public String url;
}
