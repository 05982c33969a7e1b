/*
 * Static intro page: shows intro_page_1_layout, and initUI attaches no listeners or other
 * behaviour.
 */
package co.calbezo.main.fragments.intro;

import co.calbezo.main.R;
import co.calbezo.main.fragments.LoginFragment;

public class IntroPage1 extends LoginFragment {

    @Override
    public int getLayout() {
        return R.layout.intro_page_1_layout;
    }

    @Override
    public void initUI() {

    }
}
