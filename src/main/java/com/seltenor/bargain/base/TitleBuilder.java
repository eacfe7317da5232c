/*
 * Wraps the four views of the shared title bar so that screens and tabs can set them in one
 * chained call. The views are found once in the View constructor. The Activity constructor
 * searches the whole window and also makes the back image finish the activity, while fragments
 * pass their own root and get no back action. Every setter returns this so that calls can be
 * chained.
 */
package com.seltenor.bargain.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltenor.bargain.R;

/**
 * Fills the title bar (layout_title) of a screen: the back image on the left, the title, and an
 * image or a text on the right.
 */
public class TitleBuilder {
    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRight;

    public TitleBuilder(final Activity activity) {
        // Delegates first so that ivLeft is found before the listener is attached to it.
        this(activity.getWindow().getDecorView());
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public TitleBuilder(View root) {
        ivLeft = (ImageView) root.findViewById(R.id.title_left);
        tvTitle = (TextView) root.findViewById(R.id.title_text);
        ivRight = (ImageView) root.findViewById(R.id.iv_right);
        tvRight = (TextView) root.findViewById(R.id.tv_right);
    }

    public TitleBuilder setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    /**
     * 0 hides the left image, so the screen has no back button.
     */
    public TitleBuilder setLeftImage(int resId) {
        if (resId == 0) {
            ivLeft.setVisibility(View.GONE);
        } else {
            ivLeft.setImageResource(resId);
            ivLeft.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * This only shows the image; nothing in this class hides it again, and a right text set on the
     * same bar stays visible beside it.
     */
    public TitleBuilder setRightImage(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The same listener goes on both right views, so whichever one is visible triggers it.
     */
    public TitleBuilder setRightListener(View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
        return this;
    }
}
