/*
 * Launches the main activity against a server reset to its seed. It waits for the home list to
 * fill, then clicks the four tab buttons in turn, checking each time that the tab's own view is
 * shown and its title text appears. At the end it checks that all four tab fragments are
 * registered under their tags.
 */
package com.seltenor.bargain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher opens on the home tab with the seeded goods, and each of its four tabs shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Resets the server to its seed, so every test sees the same goods.
        TestSupport.freshServer();
    }

    @Test
    public void launcherShowsEachTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView goods = activity.findViewById(R.id.recy_home);
        // refresh header, home header, footer, then the first page of goods
        TestSupport.waitFor(() -> goods.getChildCount() > 3);

        // Parallel arrays: index i pairs a tab button, a text expected on screen and a view that
        // tab must show. Home comes last, so the loop ends on the tab it started from.
        int[] tabs = {R.id.rb_show, R.id.rb_shop, R.id.rb_user, R.id.rb_home};
        String[] titles = {"晒单", "购物车", "未登录", "云购"};
        int[] shown = {R.id.recy_show, R.id.recy_shop, R.id.tv_nickname, R.id.recy_home};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Lets the fragment switch run on the main looper before visibility is checked.
            TestSupport.idleFor(100);
            assertTrue(activity.findViewById(shown[i]).isShown());
            assertTrue(TestSupport.shownText(activity).contains(titles[i]));
        }
        // Runs after every tab has been opened once, so each tag should by then name an added
        // fragment.
        for (String tag : new String[]{"home", "show", "shop", "user"}) {
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        }
    }
}
