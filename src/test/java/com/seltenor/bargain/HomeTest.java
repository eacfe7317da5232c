/*
 * Runs the home tab, the category list with its goods grid and the messages screen under
 * Robolectric, against a stub server built afresh for each test. Both tests start logged out; only
 * the grid test logs in, after it has checked that the cart icon opens login. Lists are checked by
 * child count, and rows by their position after the header rows, with clicks checked through the
 * intents they start.
 */
package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.next;
import static com.seltenor.bargain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltenor.bargain.home.activity.CategoryActivity;
import com.seltenor.bargain.home.activity.DetailActivity;
import com.seltenor.bargain.home.activity.MessageActivity;
import com.seltenor.bargain.home.activity.NewestActivity;
import com.seltenor.bargain.home.activity.SelectActivity;
import com.seltenor.bargain.user.activity.LoginActivity;
import com.seltenor.bargain.widget.BannerDetailLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab (banner, goods by type, latest winners and its entries), the categories with their
 * goods grid, and the messages screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Each test starts from the server's seeded data; the returned server is not needed here.
        TestSupport.freshServer();
    }

    @Test
    public void homeTabShowsGoodsWinnersAndOpensScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.recy_home);
        TextView winners = activity.findViewById(R.id.tv_winner);
        // refresh header and home header, ten running periods, footer
        TestSupport.waitFor(() -> goods.getChildCount() == 13 && winners.length() > 0);
        // The banner holds three children.
        assertEquals(3, ((BannerDetailLayout) activity.findViewById(R.id.banner)).getChildCount());
        assertTrue(winners.getText().toString().contains("恭喜 云购达人 获得 (第1期) 定制帆布包"));
        // 人气: most shares sold first
        assertEquals("简约石英手表", title(goods, 0));
        // Child 2 is the first goods row, after the refresh and home headers.
        assertEquals("120", text(goods.getChildAt(2), R.id.tv_already));

        // The 最新 tab orders the goods newest first, which puts period 17 on top.
        activity.findViewById(R.id.rb_new).performClick();
        TestSupport.waitFor(() -> title(goods, 0).equals("10元话费充值卡"));
        goods.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the period id as a string under key.
        assertEquals("17", detail.getStringExtra("key"));

        int[] entries = {R.id.tv_category, R.id.tv_newest, R.id.tv_message};
        Class<?>[] screens = {CategoryActivity.class, NewestActivity.class, MessageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // next checks that the tap started the expected screen.
            next(activity, screens[i]);
        }
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息", text(message.getWindow().getDecorView(), R.id.title_text));
    }

    @Test
    public void categoryOpensItsGoodsGridWhoseCartIconAdds() {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView names = category.findViewById(R.id.recy_category);
        // Eight category rows; the first one, 手机数码, is opened next.
        assertEquals(8, names.getChildCount());
        assertEquals("电脑办公", text(names.getChildAt(1), R.id.tv_category));
        names.getChildAt(0).performClick();
        Intent select = shadowOf(category).getNextStartedActivity();

        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class, select).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recy_select);
        // refresh header, the two running goods of 手机数码, footer
        TestSupport.waitFor(() -> grid.getChildCount() == 4);
        assertEquals("手机数码", text(activity.getWindow().getDecorView(), R.id.title_text));
        assertEquals("无线蓝牙耳机 降噪版", text(grid.getChildAt(1), R.id.tv_title));
        assertEquals("20000mAh 移动电源", text(grid.getChildAt(2), R.id.tv_title));
        grid.getChildAt(2).performClick();
        // The second goods of 手机数码 is period 13.
        assertEquals("13", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));

        // logged out, the cart icon opens login instead
        View cart = grid.getChildAt(1).findViewById(R.id.iv_cart);
        cart.performClick();
        next(activity, LoginActivity.class);
        TestSupport.loginDemo();
        // The same view, tapped again after logging in, now adds to the cart.
        cart.performClick();
        TestSupport.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The title of goods row i of the home list (after its two header rows). */
    private static String title(RecyclerView goods, int i) {
        // Returns "" until the list holds row i plus the footer (two headers + i + 1 + footer > i
        // + 3), so a poll can read it before the list has loaded.
        return goods.getChildCount() > i + 3 ? text(goods.getChildAt(i + 2), R.id.tv_title) : "";
    }
}
