package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.click;
import static com.seltenor.bargain.TestSupport.dialogText;
import static com.seltenor.bargain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.seltenor.bargain.home.activity.DetailActivity;
import com.seltenor.bargain.user.activity.OrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders from the profile tab: each row's state and the user's shares, the winner of a drawn
 * period, the user's lucky codes, and a row opening its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
        TestSupport.loginDemo();
    }

    @Test
    public void ordersShowStateWinnerCodesAndOpenGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_user);
        main.findViewById(R.id.rlay_orders).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
        ViewGroup list = orders.findViewById(R.id.recy_orders);
        // Rows are counted with rows() rather than getChildCount(), because the header and footer
        // are children too.
        TestSupport.waitFor(() -> rows(list).size() == 6);

        // the latest purchase first: a running period with the user's 3 shares, no winner yet
        View running = rows(list).get(0);
        assertEquals("10元话费充值卡 进行中 本期参与次数：3人次",
                text(running, R.id.tv_title) + " " + text(running, R.id.tv_status) + " " + text(running, R.id.tv_number));
        // isShown is false if the view or any ancestor is hidden. So this proves the winner block
        // is not visible for a running period.
        assertFalse(running.findViewById(R.id.llay_win).isShown());

        // the fifth: the canvas bag the user bought out and won
        View drawn = rows(list).get(4);
        assertEquals("定制帆布包 已揭晓 本期参与次数：20人次",
                text(drawn, R.id.tv_title) + " " + text(drawn, R.id.tv_status) + " " + text(drawn, R.id.tv_number));
        assertTrue(drawn.findViewById(R.id.llay_win).isShown());
        assertEquals("中  奖  者：云购达人", text(drawn, R.id.tv_win_name));
        assertEquals("本期参与：20人次", text(drawn, R.id.tv_win_much));
        // The regex accepts exactly 10000001 to 10000020, the codes of a 20-share period,
        // whichever one was drawn.
        String winning = text(drawn, R.id.tv_win_number).replace("中奖号码：", "");
        assertTrue(winning.matches("100000(0[1-9]|1[0-9]|20)"));

        // its lucky codes: all 20, the winning one among them, without commas
        drawn.findViewById(R.id.tv_lucky).performClick();
        TestSupport.waitFor(() -> dialogText().contains("幸运码"));
        String codes = dialogText();
        assertTrue(codes.contains("10000001") && codes.contains("10000020") && codes.contains(winning));
        // No comma may appear anywhere in the dialog's text, so the codes must be listed some
        // other way.
        assertFalse(codes.contains(","));

        // the row opens its goods
        drawn.performClick();
        intent = shadowOf(orders).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The goods load by request. Their title showing proves the intent named the right goods.
        TestSupport.waitFor(() -> TestSupport.shownText(detail).contains("定制帆布包"));
    }

    /** The order rows of the list, without its refresh header and load-more footer. */
    private static List<View> rows(ViewGroup list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Header and footer carry no tv_status, which is how they are told apart. Any row type
            // without tv_status would be dropped as well.
            if (list.getChildAt(i).findViewById(R.id.tv_status) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }
}
