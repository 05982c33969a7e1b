/*
 * Holds one absolute path string, set by the constructor and publicly mutable.
 */
package co.calbezo.main;

public class PhotoTake {
	public String absPath;
	
	public PhotoTake(String absPath) {
		this.absPath = absPath;
	}
}
