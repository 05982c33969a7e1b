/*
 * Intro page showing intro_page_3_layout with no behaviour in initUI; analytics is filled in by
 * injection and not read here.
 */
package co.calbezo.main.fragments.intro;

import android.widget.TextView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.fragments.LoginFragment;

import javax.inject.Inject;

public class IntroPage3 extends LoginFragment {

    TextView signupText;

    @Inject
    AnalyticsManager analytics;

    @Override
    public int getLayout() {
        return R.layout.intro_page_3_layout;
    }

    @Override
    public void initUI() {

    }

}
