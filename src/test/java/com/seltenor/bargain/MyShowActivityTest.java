/*
 * Logs in the demo user, opens the profile tab and follows its my-shows entry. The test builds
 * each next activity from the intent the previous one started. It checks the single show row, the
 * lucky-code dialog that row opens, and that tapping a photo starts the full-screen viewer with
 * that photo's path and index, which a tap then finishes.
 */
package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.click;
import static com.seltenor.bargain.TestSupport.dialogText;
import static com.seltenor.bargain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltenor.bargain.show.activity.BigImageActivity;
import com.seltenor.bargain.user.activity.MyShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * My shows from the profile tab: the user's show, its lucky codes, and a photo opening full
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShowActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
        // Logging in must come first: logged out, profile entries start the login screen instead.
        TestSupport.loginDemo();
    }

    @Test
    public void myShowsShowCodesAndOpenAPhoto() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_user);
        main.findViewById(R.id.llay_my_show).performClick();
        // Robolectric records started intents without launching them, so the activity is built
        // here from the recorded intent.
        MyShowActivity shows = Robolectric.buildActivity(MyShowActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup list = shows.findViewById(R.id.recy_myshow);
        // refresh header, the user's one show, load-more footer
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        // Index 1 skips the refresh header at index 0.
        View row = list.getChildAt(1);
        assertEquals("第一次中奖就中了话费，到账很快，感谢平台！", text(row, R.id.tv_title));
        assertEquals("(1期)10元话费充值卡", text(row, R.id.tv_goods_title));
        assertEquals("本期参与：10人次", text(row, R.id.tv_number));
        // Strips the label so the bare code can be searched for in the dialog text.
        String winning = text(row, R.id.tv_wincode).replace("中奖号码：", "");

        // the user bought all ten codes of that period, the winning one among them
        row.findViewById(R.id.tv_look_lucky).performClick();
        // dialogText returns "" while no dialog exists, so the wait just keeps looping until the
        // codes dialog is up.
        TestSupport.waitFor(() -> dialogText().startsWith("幸运码"));
        String codes = dialogText();
        assertTrue(codes, codes.contains("10000001") && codes.contains("10000010") && codes.contains(winning));

        // a photo opens full screen, and a tap there closes it
        ((ViewGroup) row.findViewById(R.id.recy_shopimg)).getChildAt(0).performClick();
        // The intent is only read here; its extras must carry the photo list and the tapped index.
        Intent intent = shadowOf(shows).getNextStartedActivity();
        assertEquals(Arrays.asList("show/1_1.png"), intent.getStringArrayListExtra("urls"));
        assertEquals(0, intent.getIntExtra("position", -1));
        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();
        // Gives the viewer time to lay out its pages before the view tree is searched.
        TestSupport.idleFor(50);
        // The big_image view holds the photo further down, so find walks the tree to it.
        View photo = find(big.findViewById(R.id.big_image));
        photo.performClick();
        assertTrue(big.isFinishing());
    }

    /**
     * Depth-first search in child order, returning the view itself or the first ImageView below
     * it, or null when there is none. A view that is neither an ImageView nor a ViewGroup fails
     * the loop test at once.
     */
    private static View find(View view) {
        if (view instanceof ImageView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
