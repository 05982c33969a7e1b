/*
 * Event carrying which login page the funnel should show next.
 */
package co.calbezo.main.fragments.funnel;

import co.calbezo.main.enums.LoginPage;

public class GoToLoginPageEvent {
    public LoginPage page;

    public GoToLoginPageEvent(LoginPage page) {
        this.page = page;
    }
}
