/*
 * Click listener that opens LoginActivity through the DetailActivity it holds; DetailActivity
 * attaches it to the join-count prompt when not logged in.
 */
package com.seltenor.bargain.home.activity;

import android.view.View;

import com.seltenor.bargain.user.activity.LoginActivity;

class DetailLoginListener implements View.OnClickListener{
    private final DetailActivity activity;
    DetailLoginListener(DetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.toActivity(LoginActivity.class);
    }
}
