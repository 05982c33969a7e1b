/*
 * Describes one row of a suggestion list. A row is either an existing person known by uid or an
 * invite prompt carrying a value and a suggestion type. Each constructor sets type, and isPerson
 * reads it.
 */
package co.calbezo.main.controller;

import co.calbezo.main.fragments.SuggestionChooseView;

public class ChooseSuggestionEntry
{
	public enum Type { REAL_PERSON, PROMPT_INVITE }
	
	public String uid;
	public String val;
	public Type type;
    public SuggestionChooseView.SuggestionType suggestionType;

	public boolean isPerson()
	{
		return type == Type.REAL_PERSON;
	}
	public ChooseSuggestionEntry(String uid) {
		this.uid = uid;
		this.type = Type.REAL_PERSON;
	}
	public ChooseSuggestionEntry(String val, SuggestionChooseView.SuggestionType type){
		this.val = val;
		this.suggestionType = type;
		this.type = Type.PROMPT_INVITE;
	}
}
