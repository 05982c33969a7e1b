/*
 * Shows the intro walkthrough in a pager on top of LoginFragment. initUI wires the adapter, the
 * parallax transformer, the circle indicator and the swipe-out callback, and reports a walkthrough
 * view to analytics. Page changes reach onPageSelected, which hides the indicator on the first and
 * last pages. An IntroPageSelected event from the bus jumps to a page, and swiping past the end
 * reveals the login container. The injected and view fields must be set before initUI runs, since
 * it uses them directly.
 */
package co.calbezo.main.fragments.intro;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.adapters.IntroPagerAdapter;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.model.Person;
import co.calbezo.main.ui.framework.CirclePageIndicator;
import co.calbezo.main.ui.framework.CalbezoPager;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class IntroPagerFragment extends LoginFragment
        implements
        ViewPager.OnPageChangeListener,
        CalbezoPager.OnSwipeOutListener {

    @Inject AnalyticsManager analyticsManager;
    @Inject SessionController sessionController;
    @InjectView(R.id.login_start_container) ViewGroup loginStartContainer;
    @InjectView(R.id.intro_pager) CalbezoPager pager;
    @InjectView(R.id.intro_pager_indicator) CirclePageIndicator indicator;
    IntroPagerAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.intro_pager_layout;
    }

    @Override
    public void initUI() {
        // Nothing is wired when there is no activity, because the adapter needs the activity's
        // fragment manager.
        if(getActivity() != null) {
            adapter = new IntroPagerAdapter(getActivity().getSupportFragmentManager());
            pager.setPageTransformer(false, new ParallaxPagerTransformer(R.id.parallaxContent));
            indicator.setOnPageChangeListener(this);
            pager.setAdapter(adapter);
            indicator.setRadius(20f);
            indicator.setViewPager(pager);
            pager.setOnSwipeOutListener(this);

            setRetainInstance(true);

            // track that we visit this page
            try {
                // A blank Person is passed as the subject; any exception from tracking is
                // swallowed so the intro still shows.
                analyticsManager.track(new Person(), AnalyticsManager.Event.WALKTHROUGH_SHOWN.getId());
            } catch (Exception e) {
                // analytics failures are ignored
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Example: with five pages, positions 0 and 4 hide the indicator and positions 1 to 3 show
        // it.
        if (position == 0 || position == adapter.getCount() - 1){
            indicator.setVisibility(View.GONE);
        }else{
            indicator.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {}

    /*
        Navigate to the correct page in the pager
     */
    @Subscribe
    public void onIntroPageSelected(IntroPageSelected e){
        pager.setCurrentItem(e.pageNum);
    }

    @Override
    public void onSwipeOutAtEnd() {
        loginStartContainer.setVisibility(View.VISIBLE);
    }
}
