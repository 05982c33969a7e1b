package co.calbezo.main.fragments;

/**
 * Markers used for eventing
 */
public class PostInChatClicked {
}
