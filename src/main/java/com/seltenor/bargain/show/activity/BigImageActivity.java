/*
 * Full-screen image viewer: it reads a list of URLs and a start position from the launching
 * intent, hands both to a BigImageLayout, and closes itself when any image is tapped.
 */
package com.seltenor.bargain.show.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;
import com.seltenor.bargain.widget.BigImageLayout;

import java.util.List;

public class BigImageActivity extends Activity {

    private BigImageLayout bigImage;
    private int position;
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing position extra arrives as -1 and is passed on unchanged to the layout.
        position = getIntent().getIntExtra("position", -1);
        bigImage = (BigImageLayout) findViewById(R.id.big_image);
        bigImage.setOnImageItemClickListener(new BigImageLayout.OnImageItemClickListener() {
            @Override
            public void onItemClick(int position) {
                finish();
            }
        });
        bigImage.setViewUrls(urls, position);
    }
}
