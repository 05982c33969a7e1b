/*
 * Maps note status strings to four constants, falling back to NONE for null or unknown input, and
 * gives each a display label.
 */
package co.calbezo.main.fragments;

import org.apache.commons.lang3.StringUtils;

public enum NoteStatus
{
	TODO("to-do"),
	DOING("doing"),
	DONE("done"),
	NONE("");

	String rawValue;
	public String getRawValue()
	{
		return rawValue;
	}

	NoteStatus(String value)
	{
		this.rawValue = value;
	}


	public static NoteStatus getStatus(String val)
	{
		return null == val ? NONE : val.equals(TODO.rawValue) ? TODO : val.equals(DOING.rawValue) ? DOING : val.equals(DONE.rawValue) ? DONE : NONE;
	}

	@Override
	public String toString()
	{
		// For example, "to-do" is capitalized to "To-do" and then displayed as "To do", while NONE
		// always shows "No Status".
		return this == NONE ? "No Status" : StringUtils.capitalize(rawValue).replace("-", " ");
	}
}
