/*
 * Constant switches for launch and features: the default navigation tab, custom fonts, hiding
 * contact info, and grouped flags for notes and eggs.
 */
package co.calbezo.main;

import co.calbezo.main.enums.NavigationTab;

public class LaunchOptions {
    public static final NavigationTab DEFAULT_TAB = NavigationTab.CONVERSATIONS;

    public static final boolean ENABLE_CUSTOM_FONT = false;
    public static final boolean HIDE_CONTACT_INFO = true;

    public class Features {
        public class Notes {
            public static final boolean ENABLE_TRANSITION_RIPPLE_EFFECT = false;
            public static final boolean DYNAMIC_HEADER = true;
        }
    }

    public class Eggs {
        public static final boolean PINGPAL_ENABLED = false;
    }
}
