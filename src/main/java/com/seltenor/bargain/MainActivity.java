package com.seltenor.bargain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.seltenor.bargain.fragment.HomeFragment;
import com.seltenor.bargain.fragment.ShopFragment;
import com.seltenor.bargain.fragment.ShowFragment;
import com.seltenor.bargain.fragment.UserFragment;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * The launcher: four tabs (home, shows, cart, profile) over a bottom bar. Each tab fragment is
 * added once, the first time it is chosen, and tab switches show and hide them.
 */
public class MainActivity extends AutoLayoutActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * TAGS and TABS are parallel arrays: index i names the same tab in both, and newTab(i) must
     * build that tab's fragment.
     */
    private static final String[] TAGS = {"home", "show", "shop", "user"};
    private static final int[] TABS = {R.id.rb_home, R.id.rb_show, R.id.rb_shop, R.id.rb_user};

    private RadioGroup rgTab;
    /**
     * -1 means no tab is shown yet, so the first check in onCreate() always gets past the repeat
     * test.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener(this);
        // This fires onCheckedChanged, so home is added here, or found again by its tag after a
        // recreation.
        rgTab.check(R.id.rb_home);
    }

    /**
     * The launcher is single-task, so "back to home" from the payment result arrives here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        rgTab.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that is not in TABS, such as -1 from a cleared group, shows nothing and leaves the
        // current tab as it is.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    /**
     * RadioGroup.check() reports the same tab twice; the repeat is ignored.
     */
    private void showTab(int index) {
        if (index == current) {
            return;
        }
        current = index;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Each pass shows or adds only the chosen tab and hides every other tab already added.
        // Tabs never chosen stay unadded.
        for (int i = 0; i < TAGS.length; i++) {
            // After a recreation the tabs come back from the manager, so look them up by tag.
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.content, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        // Run it now, so the next switch finds the tab just added.
        manager.executePendingTransactions();
    }

    /**
     * The index follows the TAGS order. Any index other than 1 to 3 gives home.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new ShowFragment();
            case 2:
                return new ShopFragment();
            case 3:
                return new UserFragment();
            default:
                return new HomeFragment();
        }
    }
}
