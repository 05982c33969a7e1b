/*
 * Describes an image attachment: its source, its pixel size and its title.
 */
package co.calbezo.main.model;

public class Attachment {
	
	
	public Attachment(Type type, String src, int width, int height, String title) {
		super();
		this.type = type;
		this.src = src;
		this.title = title;
		this.width = width;
		this.height = height;
	}
	public static enum Type {IMAGE};
	public String src;
	public Type type;
	public String title;
	public int width;
	public int height;
	public String getTitle() {
		// Titles containing "(no title)" read as empty, e.g. "x (no title)" gives "".
		return title.contains("(no title)") ? "" : title;
	}	
}
