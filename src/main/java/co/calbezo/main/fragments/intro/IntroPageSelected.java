/*
 * Bus event carrying a page number; IntroPage0's sign-in button posts it with 1.
 */
package co.calbezo.main.fragments.intro;

public class IntroPageSelected {
    public int pageNum = 0;

    public IntroPageSelected(int num){
        pageNum = num;

    }
}
