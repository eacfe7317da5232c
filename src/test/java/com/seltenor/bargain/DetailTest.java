/*
 * Runs the goods detail screen, the pages it opens and the newest-draws list under Robolectric,
 * each test against a newly built stub server. Tests change server state through direct requests
 * first. buy puts shares in the cart and pays them from the balance, which lowers shares left,
 * adds buy records and can sell a period out. The server's reveal delay sets how long a sold-out
 * period stays 揭晓中 before its winner is drawn, and the countdown tests depend on it. Lists are
 * checked by child count after waitFor, where child 0 is always the refresh header, and tearDown
 * sets reachability and the delay back.
 */
package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.ask;
import static com.seltenor.bargain.TestSupport.next;
import static com.seltenor.bargain.TestSupport.openNext;
import static com.seltenor.bargain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.home.activity.DetailActivity;
import com.seltenor.bargain.home.activity.ImageDetailActivity;
import com.seltenor.bargain.home.activity.NewestActivity;
import com.seltenor.bargain.home.activity.NowShopActivity;
import com.seltenor.bargain.home.activity.OldPublishActivity;
import com.seltenor.bargain.home.activity.OldShowActivity;
import com.seltenor.bargain.home.activity.ResultDetailActivity;
import com.seltenor.bargain.show.activity.BigImageActivity;
import com.seltenor.bargain.show.activity.ShowDetailActivity;
import com.seltenor.bargain.user.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * The goods detail (states, buy records, own participation, cart, buy now, share), the pages it
 * leads to (image detail, past draws, past shows, calculation detail) and the newest draws.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Kept so that tests can set the reveal delay and cut the server off.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        // serverRefusalUnreadableReplyAndNoServerAreShown leaves the server unreachable, so
        // reachability is restored after every test.
        server.setReachable(true);
        server.setRevealDelayMillis(60000);
    }

    @Test
    public void runningGoodsShowsRecordsOwnShareAndActions() {
        TestSupport.loginDemo();
        DetailActivity activity = open(1);
        RecyclerView records = activity.findViewById(R.id.recy_detail);
        TextView goNumber = activity.findViewById(R.id.tv_go_number);
        // refresh header, detail head, the three purchases, footer
        TestSupport.waitFor(() -> records.getChildCount() == 6 && goNumber.length() > 0);
        String shown = TestSupport.shownText(activity);
        for (String s : new String[]{"进行中", "无线蓝牙耳机 降噪版", "总需：150", "剩余：105", "商  家    名  称：数码优选旗舰店"}) {
            assertTrue(s, shown.contains(s + "\n"));
        }
        // The demo user already holds 5 shares of period 1 in the seeded data.
        assertEquals("您参加了5次，继续参加，中奖几率更大哦！", goNumber.getText().toString());
        // The calculation link stays hidden while the period is still running.
        assertFalse(activity.findViewById(R.id.tv_result_detail).isShown());
        // latest purchase first, its count in red
        assertEquals("路人甲", text(records.getChildAt(2), R.id.tv_buy_name));
        CharSequence number = ((TextView) records.getChildAt(2).findViewById(R.id.tv_buy_number)).getText();
        assertEquals("本期参与：20人次  2025-06-08 20:14:55", number.toString());
        Spanned spanned = (Spanned) number;
        // The first colour span covers exactly the share count, 20, and not the words or the time.
        ForegroundColorSpan red = spanned.getSpans(0, number.length(), ForegroundColorSpan.class)[0];
        assertEquals("20", number.subSequence(spanned.getSpanStart(red), spanned.getSpanEnd(red)).toString());

        activity.findViewById(R.id.iv_cart).performClick();
        TestSupport.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.iv_share).performClick();
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_join).performClick();
        // Join opens the buy-now cart.
        next(activity, NowShopActivity.class);
    }

    @Test
    public void buyRecordsRefreshAndLoadMore() {
        TestSupport.loginDemo();
        // 3 seeded records plus 9 bought gives 12. The first page shows 10 of them: header, detail
        // head, 10 records and footer make 13 children.
        for (int i = 0; i < 9; i++) {
            buy(1, 1);
        }
        DetailActivity activity = open(1);
        RecyclerView records = activity.findViewById(R.id.recy_detail);
        TestSupport.waitFor(() -> records.getChildCount() == 13);
        records.scrollBy(0, 100000);
        // Loading more adds the last 2 records (15 children). Child 13 is then the 12th and oldest
        // record.
        TestSupport.waitFor(() -> records.getChildCount() == 15);
        assertEquals("本期参与：20人次", text(records.getChildAt(13), R.id.tv_buy_number).substring(0, 9));

        // 3 more shares; then the list is scrolled back to the top so that a pull can refresh it.
        buy(1, 3);
        records.scrollBy(0, -100000);
        pull(records);
        // The refresh loads only the first page again, so the count returns to 13, with the new
        // 3-share record on top.
        TestSupport.waitFor(() -> records.getChildCount() == 13);
        assertTrue(text(records.getChildAt(2), R.id.tv_buy_number).startsWith("本期参与：3人次"));
        // Shares left: 105 - 9 - 3 = 93.
        TestSupport.waitFor(() -> TestSupport.shownText(activity).contains("剩余：93\n"));
    }

    @Test
    public void loggedOutTapsOpenLogin() {
        // Not logged in: each of the three taps must start the login screen.
        DetailActivity activity = open(1);
        int[] taps = {R.id.tv_go_number, R.id.iv_cart, R.id.tv_join};
        for (int id : taps) {
            activity.findViewById(id).performClick();
            next(activity, LoginActivity.class);
        }
    }

    @Test
    public void soldOutGoodsCountsDownThenShowsWinnerAndCalculation() {
        TestSupport.loginDemo();
        // 2500 ms keeps the sold-out period counting down long enough to be seen.
        server.setRevealDelayMillis(2500);
        // Buying the 4 shares left sells period 17 out.
        buy(17, 4);
        DetailActivity activity = open(17);
        // a second view of it is left before the draw: its countdown stops with it
        ActivityController<DetailActivity> left = Robolectric.buildActivity(DetailActivity.class, activity.getIntent()).setup();
        TestSupport.waitFor(() -> "揭晓中".equals(text(left.get(), R.id.tv_status)));
        // Destroyed before the draw. Later, after the draw, it must still read 揭晓中, which shows
        // that its countdown did not carry on and reload the page.
        left.pause().stop().destroy();
        TextView countdown = activity.findViewById(R.id.tv_countdown);
        // The countdown reads minutes, seconds and hundredths; with a 2500 ms delay it shows 2
        // seconds or less.
        TestSupport.waitFor(() -> countdown.isShown() && countdown.getText().toString().matches("00分0[0-2]秒\\d\\d"));
        assertTrue(TestSupport.shownText(activity).contains("揭晓中\n"));
        // the countdown ends and the detail is loaded again, now drawn
        TestSupport.waitFor(() -> TestSupport.shownText(activity).contains("已揭晓\n"));
        // Gives the destroyed view 500 ms more in which its countdown could have acted.
        TestSupport.idleFor(500);
        assertEquals("揭晓中", text(left.get(), R.id.tv_status));
        String shown = TestSupport.shownText(activity);
        assertFalse(countdown.isShown());
        assertTrue(shown, shown.matches("(?s).*中  奖  者：(云购达人|幸运星)\n用户地址：.*\n本期参与：\\d人次\n.*"));
        TextView code = activity.findViewById(R.id.tv_win_code);
        View calculation = activity.findViewById(R.id.tv_result_detail);
        assertTrue(code.isShown() && calculation.isShown());
        // Period 17 needs 10 shares in all, numbered 10000001 to 10000010, so the code is one of
        // them.
        assertTrue(code.getText().toString().matches("中奖号码：1000000\\d|中奖号码：10000010"));

        calculation.performClick();
        Intent next = next(activity, ResultDetailActivity.class);
        // The calculation screen gets the period as an int under goodsId, not the string key the
        // detail uses.
        assertEquals(17, next.getIntExtra("goodsId", -1));
        ResultDetailActivity result = Robolectric.buildActivity(ResultDetailActivity.class, next).setup().get();
        RecyclerView recordList = result.findViewById(R.id.recy_record);
        TestSupport.waitFor(() -> recordList.getChildCount() == 3);
        assertEquals("幸运星", text(recordList.getChildAt(0), R.id.tv_record_name));
        // No buyer entered a random number, so that list stays empty.
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.recy_rand)).getChildCount());
        assertTrue(text(result.getWindow().getDecorView(), R.id.tv_rem4).contains("÷10（商品价格）="));
        // The 8 digits after the 5-character 中奖号码： label are the same code that ends the
        // calculation.
        assertTrue(text(result.getWindow().getDecorView(), R.id.tv_result5).endsWith("+10000001=" + code.getText().subSequence(5, 13)));
    }

    @Test
    public void serverRefusalUnreadableReplyAndNoServerAreShown() throws Exception {
        TestSupport.loginDemo();
        // Period 2 is full, and the demo user holds none of it.
        DetailActivity activity = open(2);
        TextView goNumber = activity.findViewById(R.id.tv_go_number);
        TestSupport.waitFor(() -> goNumber.length() > 0);
        assertEquals("您还没有参加，赶快参加吧！", goNumber.getText().toString());
        activity.findViewById(R.id.iv_cart).performClick();
        TestSupport.waitFor(() -> "本期已满员".equals(ShadowToast.getTextOfLatestToast()));
        // a reply that reads as no result: no numbers to show
        TestSupport.whileServerAnswers("", () -> {
            TextView line = open(16).findViewById(R.id.tv_go_number);
            TestSupport.waitFor(() -> line.length() > 0);
            assertEquals("您还没有参加，赶快参加吧！", line.getText().toString());
        });
        // With the server out of reach, the cart tap ends in the network error toast.
        server.setReachable(false);
        activity.findViewById(R.id.iv_cart).performClick();
        TestSupport.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailPagesShowImageDetailPastDrawsAndPastShows() {
        TestSupport.loginDemo();
        DetailActivity detail = open(15);
        TestSupport.waitFor(() -> TestSupport.shownText(detail).contains("进行中\n"));

        detail.findViewById(R.id.llay_detail).performClick();
        ImageDetailActivity image = openNext(detail, ImageDetailActivity.class);
        WebView web = image.findViewById(R.id.webview);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The HTML is loaded with BASE_HEAD_URL as its base, so relative links in it resolve
        // against the server.
        assertEquals(Url.BASE_HEAD_URL, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<b>坚果零食大礼包</b>"));

        detail.findViewById(R.id.llay_oldpublish).performClick();
        OldPublishActivity draws = openNext(detail, OldPublishActivity.class);
        RecyclerView drawList = draws.findViewById(R.id.recy_oldpublish);
        // Header, the two past draws with the newer first, then the footer.
        TestSupport.waitFor(() -> drawList.getChildCount() == 4);
        assertEquals("第2期", text(drawList.getChildAt(1), R.id.tv_qishu));
        assertEquals("第1期", text(drawList.getChildAt(2), R.id.tv_qishu));
        assertTrue(text(drawList.getChildAt(2), R.id.tv_win_code).matches("幸运号码：100000\\d\\d"));

        detail.findViewById(R.id.llay_oldshow).performClick();
        OldShowActivity shows = openNext(detail, OldShowActivity.class);
        RecyclerView showList = shows.findViewById(R.id.recy_oldshow);
        TestSupport.waitFor(() -> showList.getChildCount() == 4);
        View latest = showList.getChildAt(1);
        assertTrue(text(latest, R.id.tv_title).startsWith("坚果礼包到了"));
        // the demo user had liked it: the tap takes the like back
        TextView likes = latest.findViewById(R.id.tv_good);
        assertEquals("3", likes.getText().toString());
        // The tap takes the like back, so the count falls from 3 to 2 once the server answers.
        likes.performClick();
        TestSupport.waitFor(() -> likes.getText().toString().equals("2"));
        latest.performClick();
        next(shows, ShowDetailActivity.class);
        ((RecyclerView) latest.findViewById(R.id.recy_shopimg)).getChildAt(1).performClick();
        Intent big = next(shows, BigImageActivity.class);
        assertEquals(Arrays.asList("show/4_1.png", "show/4_2.png", "show/4_3.png"), big.getStringArrayListExtra("urls"));
        // The big-image screen receives all three image paths and starts at index 1, the one
        // tapped.
        assertEquals(1, big.getIntExtra("position", -1));
    }

    @Test
    public void newestShowsWinnersAndCountdownThenReloads() {
        TestSupport.loginDemo();
        server.setRevealDelayMillis(2500);
        buy(17, 4);
        ActivityController<NewestActivity> controller = Robolectric.buildActivity(NewestActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recy_newest);
        // refresh header, the eight sold-out periods, footer
        TestSupport.waitFor(() -> list.getChildCount() == 10);
        View counting = list.getChildAt(1);
        assertEquals("（3期）10元话费充值卡", text(counting, R.id.tv_title));
        assertEquals("揭晓中", text(counting, R.id.tv_status));
        // Days, hours, minutes and seconds: under 3 seconds left of the 2500 ms delay.
        assertTrue(text(counting, R.id.cv_countdownView).matches("00:00:0[0-2]:\\d\\d"));
        assertFalse(counting.findViewById(R.id.llay_win).isShown());
        assertEquals("已揭晓", text(list.getChildAt(2), R.id.tv_status));
        assertTrue(text(list.getChildAt(2), R.id.tv_win_name).matches("中  奖  者：\\S+"));
        // the countdown ends: the list is loaded again and the period shows its winner
        TestSupport.waitFor(() -> text(list.getChildAt(1), R.id.tv_win_name).matches("中  奖  者：\\S+"));
        assertTrue(list.getChildAt(1).findViewById(R.id.llay_win).isShown());
        list.getChildAt(1).performClick();
        // The tap passes the period id as a string under key, as the home list does.
        assertEquals("17", next(controller.get(), DetailActivity.class).getStringExtra("key"));
        controller.pause().stop().destroy();
    }

    @Test
    public void newestLoadMoreKeepsCountdownsOfLaterPages() {
        TestSupport.loginDemo();
        // Period 17 gets a 30 s delay and the ten later ones 60 s, so every one of them is still
        // counting down while the test runs.
        server.setRevealDelayMillis(30000);
        buy(17, 4);
        server.setRevealDelayMillis(60000);
        // ten more periods of the same goods sell out after it, so it moves to page 2
        for (int id = 18; id < 28; id++) {
            // Periods 18 to 27 each sell out at 10 shares.
            buy(id, 10);
        }
        ActivityController<NewestActivity> controller = Robolectric.buildActivity(NewestActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recy_newest);
        // Page 1 holds 10 periods; with header and footer that makes 12 children.
        TestSupport.waitFor(() -> list.getChildCount() == 12);
        list.scrollBy(0, 100000);
        // 7 more seeded draws, 17 and the 10 new ones give 18 rows, plus header and footer: 20.
        TestSupport.waitFor(() -> list.getChildCount() == 20);
        TestSupport.idleFor(300);
        // After 300 ms more the list holds no extra rows, so the first load-more was not repeated.
        assertEquals(20, list.getChildCount());
        // Child 11 is the first row of page 2, which is period 17, sold out before the ten others.
        View later = list.getChildAt(11);
        assertEquals("（3期）10元话费充值卡", text(later, R.id.tv_title));
        assertEquals("揭晓中", text(later, R.id.tv_status));
        // Between 10 and 29 seconds left of its 30 s delay, so its countdown runs on page 2 as
        // well.
        assertTrue(text(later, R.id.cv_countdownView).matches("00:00:[12]\\d:\\d\\d"));
        controller.pause().stop().destroy();
    }

    /** Opens the detail of a period as the home list does: its id as a string under "key". */
    private static DetailActivity open(int periodId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("key", String.valueOf(periodId));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** The logged-in user buys num shares of the period from the balance (cart, then pay). */
    private static void buy(int periodId, int num) {
        // Adds the shares to the cart, then pays the whole cart from the balance; both requests
        // must succeed.
        call(Url.ADDTOCART, "goodsId", String.valueOf(periodId), "buyNum", String.valueOf(num));
        call(Url.BALANCEPAY);
    }

    /** A request of the logged-in user that the server must accept. */
    private static void call(String url, String... keyValues) {
        String reply = ask(url, keyValues);
        assertTrue(reply, reply.contains("\"status\":1"));
    }

    /** Drags the list down from its top and lets go, as a pull to refresh. */
    private static void pull(View list) {
        // Every event uses the same time t. The moves go down from y 100 to 500 in steps of 20 px
        // before the release.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
    }
}
