/*
 * Declares two no-argument callbacks for an implementer to provide: showing the pads listing and
 * adding a pad.
 */
package co.calbezo.main.interfaces;

public interface AllPadsImpl {
    public void showPadsListingFragment();
    public void addPad();
}
