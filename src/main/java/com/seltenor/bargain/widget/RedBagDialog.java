package com.seltenor.bargain.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.seltenor.bargain.R;

/**
 * The red packet window (an Activity with a dialog theme, opened from the profile tab). There are
 * no red packets to list, so it says so and closes on its button.
 */
public class RedBagDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        // No result is set, so a caller waiting for one gets RESULT_CANCELED.
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
