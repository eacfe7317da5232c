package com.seltenor.bargain.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.seltenor.bargain.R;
import com.seltenor.bargain.fragment.ShopFragment;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Hosts a single ShopFragment added under the tag "now".
 */
public class NowShopActivity extends AutoLayoutActivity {

    private FragmentManager mFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ShopFragment shopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_shop);
        // After a recreation the fragment manager restores the earlier fragment.
        if (savedInstanceState == null) {
            initView();
        }
    }

    /**
     * Runs on the first onCreate only, so there is one fragment after a recreation too.
     */
    private void initView(){
        mFragmentManager = getSupportFragmentManager();
        fragmentTransaction = mFragmentManager.beginTransaction();
        shopFragment = new ShopFragment();
        fragmentTransaction.add(R.id.content,shopFragment,"now");
        fragmentTransaction.commit();
    }
}
