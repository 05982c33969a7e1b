/*
 * Static intro page: shows intro_page_2_layout, and initUI attaches no listeners or other
 * behaviour.
 */
package co.calbezo.main.fragments.intro;

import co.calbezo.main.R;
import co.calbezo.main.fragments.LoginFragment;

public class IntroPage2 extends LoginFragment {


    @Override
    public int getLayout() {
        return R.layout.intro_page_2_layout;
    }

    @Override
    public void initUI() {

    }
}
