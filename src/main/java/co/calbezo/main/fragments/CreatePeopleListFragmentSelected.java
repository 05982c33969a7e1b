package co.calbezo.main.fragments;

/**
 * Marker event: the people page of a chooser was selected.
 */
public class CreatePeopleListFragmentSelected {
}
