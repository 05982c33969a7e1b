package co.calbezo.main.interfaces;

import android.support.v7.widget.Toolbar;

//implemented by fragments that can set the toolbar
public interface ToolbarFragmentImpl
{
	/**
	 * Receives the support-library Toolbar that the implementing fragment is to set up.
	 */
	public void setToolbar(Toolbar toolbar);
}
