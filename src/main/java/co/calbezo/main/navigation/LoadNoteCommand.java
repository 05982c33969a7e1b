/*
 * Holds a single note id, with no behaviour beyond storing it.
 */
package co.calbezo.main.navigation;

public class LoadNoteCommand {

	public String nid;
	
	public LoadNoteCommand(String nid){
		this.nid = nid;
	}
	
}
