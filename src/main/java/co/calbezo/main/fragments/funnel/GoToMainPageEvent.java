package co.calbezo.main.fragments.funnel;

/**
 * Intent to go to the main application page
 */
public class GoToMainPageEvent {
}
