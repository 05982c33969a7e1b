package co.calbezo.main.activities;

/**
 * Tell the caller that the user wants to search.
 */
public class SearchModeOn {

}
