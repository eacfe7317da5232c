/*
 * Runs the cart tab, the buy-now cart, the pay screen and the pay result under Robolectric against
 * a stub server that is built afresh before each test. Each test first logs in and fills the
 * server-side cart with direct requests, so the screens open on a cart whose contents the test
 * already knows. The test then drives the screens with clicks and typing and checks shown text,
 * toasts and started intents. It also reads the cart back from the server to see that changes were
 * stored. PayTask's paid answer and the server's reveal delay outlive a single test, so tearDown
 * puts both back after every test.
 */
package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.ask;
import static com.seltenor.bargain.TestSupport.click;
import static com.seltenor.bargain.TestSupport.next;
import static com.seltenor.bargain.TestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.gc.materialdesign.widgets.Dialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.home.activity.NowShopActivity;
import com.seltenor.bargain.shop.activity.AddRandomActivity;
import com.seltenor.bargain.shop.activity.PayActivity;
import com.seltenor.bargain.shop.activity.PaySuccessActivity;
import com.seltenor.bargain.user.activity.OrdersActivity;
import com.seltenor.bargain.utils.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/**
 * The cart (ShopFragment), paying (PayActivity) and the pay result (PaySuccessActivity), against
 * the seeded stand-in: running periods 1 (无线蓝牙耳机, 105 left), 15 (坚果零食大礼包, is_input,
 * 18 left), 16 (定制帆布包, 20 left) and 17 (10元话费充值卡, 4 left).
 */
@RunWith(RobolectricTestRunner.class)
public class CartPayTest {
    /**
     * Kept so that tests can change the reveal delay and so that renumberPeriod can reach the
     * server's store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        // setAnswerPaid is called on the class itself, so a test that turns it on would leave
        // later tests paying successfully unless it is reset here.
        PayTask.setAnswerPaid(false);
        // Sets the delay back to 60000 ms whether or not the test changed it;
        // randomNumberIsAskedForAndSent sets it to 0.
        server.setRevealDelayMillis(60000);
    }

    @Test
    public void cartChangesAreSavedDeletedAndCheckedOut() throws Exception {
        TestSupport.loginDemo();
        renumberPeriod(17, 1017); // past the Integer cache, as ids of a long-running shop are
        // The cart now holds period 1017 rather than 17, with 1 share out of the 4 left.
        addToCart(1017, 1);
        addToCart(16, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_shop);
        final View list = main.findViewById(R.id.recy_shop);
        // The 共N件商品 count is the number of cart rows, not of shares. It reads 2 here although 3
        // shares are in the cart.
        TestSupport.waitFor(() -> TestSupport.shownText(main).contains("共2件商品"));
        String shown = TestSupport.shownText(main);
        assertTrue(shown, shown.contains("10元话费充值卡\n总需：10\n剩余：\n4\n参与人次\n-\n1\n+"));
        assertTrue(shown, shown.contains("定制帆布包\n总需：20\n剩余：\n20\n参与人次\n-\n2\n+"));
        // Each share costs 1 yuan in these totals: 1 + 2 = 3. Later, 4 + 1 = 5.
        assertTrue(shown, shown.contains("合计：3元"));

        // Rows come in the order they were added: the card (1017) first, the bag (16) second.
        View card = row(list, 0);
        View bag = row(list, 1);
        // The add button takes the bag from 2 to 3. The three reduces then go 3, 2, 1, and the
        // last one does nothing at 1.
        bag.findViewById(R.id.tv_add).performClick();
        assertEquals("3", number(bag));
        for (int i = 0; i < 3; i++) {
            bag.findViewById(R.id.tv_reduce).performClick();
        }
        assertEquals("1", number(bag)); // not below 1
        ((EditText) card.findViewById(R.id.et_number)).setText("4");
        card.findViewById(R.id.tv_add).performClick();
        assertEquals("4", number(card)); // not above the shares left
        assertTrue(TestSupport.shownText(main).contains("合计：5元"));
        // Quantity changes reach the server without waiting for the screen, so the test polls the
        // stored cart until both values match.
        TestSupport.waitFor(() -> storedNum(1017) == 4 && storedNum(16) == 1);

        // Delete asks for confirmation first; until the dialog is accepted, the row count stays at
        // 2.
        bag.findViewById(R.id.tv_delete).performClick();
        Dialog dialog = (Dialog) ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.shownText(main).contains("共2件商品"));
        dialog.getButtonAccept().performClick();
        TestSupport.waitFor(() -> TestSupport.shownText(main).contains("共1件商品"));
        assertTrue(TestSupport.shownText(main).contains("合计：4元"));
        // -1 from storedNum means the goods are no longer in the server-side cart.
        assertEquals(-1, storedNum(16));

        // Only the started intent is checked here; the pay screen itself is not opened.
        click(main, R.id.tv_settle);
        assertEquals(PayActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logged out, the cart shows nothing, and paying there has no amount.
        SharedPrefsUtil.clearUser(main);
        // Leaving the cart tab and coming back makes it show again with no user stored, and the
        // assertions below check that it then lists nothing.
        click(main, R.id.rb_home);
        click(main, R.id.rb_shop);
        assertTrue(TestSupport.shownText(main).contains("共0件商品"));
        assertFalse(TestSupport.shownText(main).contains("10元话费充值卡"));
        click(main, R.id.tv_settle);
        // Builds the pay screen from the very intent the cart fired, so it sees the same extras a
        // real start would pass.
        PayActivity pay = start(PayActivity.class, shadowOf(main).getNextStartedActivity());
        click(pay, R.id.tv_pay);
        // With no amount to pay, the pay tap ends in this toast instead of a payment.
        assertEquals("金额为零", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowCartCapsTypedQuantitiesAndKeepsEachRowsOwn() {
        TestSupport.loginDemo();
        addToCart(16, 1);
        addToCart(1, 2);
        // Rows: 16 (1 of 20 left), 1 (2) and 17 (3 of 4 left), for a total of 1 + 2 + 3 = 6 yuan.
        addToCart(17, 3);
        ActivityController<NowShopActivity> controller = Robolectric.buildActivity(NowShopActivity.class).setup();
        controller.recreate(); // as on turning the device
        NowShopActivity shop = controller.get();
        // After the recreate there is exactly one child under content, so the screen's view was
        // not added a second time.
        assertEquals(1, ((ViewGroup) shop.findViewById(R.id.content)).getChildCount());
        View list = shop.findViewById(R.id.recy_shop);
        TestSupport.waitFor(() -> TestSupport.shownText(shop).contains("合计：6元"));

        // typed past the shares left, a quantity stops there: two digits (4 left), eleven (20 left)
        ((EditText) row(list, 2).findViewById(R.id.et_number)).getText().append("0");
        // Appending 0 turns 3 into 30, which is more than the 4 left, so the field drops back to
        // 4.
        assertEquals("4", number(row(list, 2)));
        // The typing goes to row 0, the bag with 20 left. Eleven digits are beyond the int range
        // (12345678901 > 2147483647), yet the value still stops at 20. Total: 20 + 2 + 4 = 26.
        TestSupport.type(shop, R.id.et_number, "12345678901");
        assertEquals("20", number(row(list, 0)));
        assertTrue(TestSupport.shownText(shop).contains("合计：26元"));

        // the first row goes, and the rows that move up keep their own quantities
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        TestSupport.waitFor(() -> TestSupport.shownText(shop).contains("共2件商品"));
        // After the bag is gone, period 1 keeps 2 and period 17 keeps 4, so the total is 2 + 4 =
        // 6.
        assertEquals("2 4", number(row(list, 0)) + " " + number(row(list, 1)));
        assertTrue(TestSupport.shownText(shop).contains("合计：6元"));
    }

    @Test
    public void balancePayShowsTheBoughtItems() {
        TestSupport.loginDemo();
        addToCart(16, 2);
        addToCart(1, 3);
        PayActivity pay = checkout();
        String shown = TestSupport.shownText(pay);
        // The pay screen lists the goods in the order they were added to the cart.
        assertTrue(shown, shown.contains("定制帆布包\n第2期\n2人次\n无线蓝牙耳机 降噪版\n第1期\n3人次"));
        // 2 goods; 2 + 3 = 5 yuan.
        assertTrue(shown, shown.contains("奖品数量：2件\n应付金额：5元"));
        assertTrue(shown, shown.contains("余额支付\n￥1000"));

        click(pay, R.id.llay_balance);
        click(pay, R.id.tv_pay);
        PaySuccessActivity result = openNext(pay, PaySuccessActivity.class);
        shown = TestSupport.shownText(result);
        assertTrue(shown, shown.contains("成功支付2个商品\n定制帆布包\n第2期\n2人次\n无线蓝牙耳机 降噪版\n第1期\n3人次"));
        assertFalse(shown.contains("以下商品支付失败"));

        click(result, R.id.tv_money);
        // Tapping the balance line loads it again: the demo user's 1000 minus the 5 just paid
        // gives 995.
        TestSupport.waitFor(() -> TestSupport.shownText(result).contains("账户余额：\n￥995"));
        int[] buttons = {R.id.tv_record, R.id.tv_continue, R.id.tv_no_continue};
        Class<?>[] targets = {OrdersActivity.class, MainActivity.class, MainActivity.class};
        assertTrue(TestSupport.shownText(result).contains("我的订单\n继续购买\n返回首页"));
        // Each tap starts one screen. getNextStartedActivity takes that intent off the queue, so
        // the next turn of the loop sees only its own.
        for (int i = 0; i < buttons.length; i++) {
            click(result, buttons[i]);
            assertEquals(targets[i].getName(),
                    shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        }
        // Some tap among the three has finished the result screen by the end of the loop.
        assertTrue(result.isFinishing());
    }

    @Test
    public void balanceTooLowListsTheItemsAsFailed() {
        TestSupport.login("13800000001", "123456"); // balance 300
        // Shares: 105 + 80 + 18 + 70 + 70 = 343 yuan, more than the 300 balance.
        addToCart(1, 105);
        addToCart(6, 80);
        addToCart(15, 18);
        addToCart(3, 70);
        addToCart(5, 70);
        PayActivity pay = checkout();
        assertTrue(TestSupport.shownText(pay).contains("应付金额：343元"));
        click(pay, R.id.llay_balance);
        click(pay, R.id.tv_pay);
        // is_input goods ask for a random number first; the buyer skips it
        Intent ask = shadowOf(pay).getNextStartedActivityForResult().intent;
        AddRandomActivity random = start(AddRandomActivity.class, ask);
        click(random, R.id.tv_skip);
        // Robolectric delivers no result between activities built separately, so the skip's result
        // code goes back to the pay screen by hand, with no data intent.
        shadowOf(pay).receiveResult(ask, shadowOf(random).getResultCode(), null);
        PaySuccessActivity result = openNext(pay, PaySuccessActivity.class);
        String shown = TestSupport.shownText(result);
        // With too little balance, the goods appear under the failed heading in cart order and
        // nothing is listed as paid.
        assertTrue(shown, shown.contains("以下商品支付失败\n无线蓝牙耳机 降噪版\n第1期\n105人次\n简约石英手表"));
        assertFalse(shown.contains("成功支付"));
    }

    @Test
    public void alipayFailsUnpaidAndChecksThePaidTrade() {
        TestSupport.loginDemo();
        addToCart(16, 2);
        PayActivity pay = checkout();
        // PayTask answers unpaid by default, so the first pay shows 支付失败 and starts no screen.
        click(pay, R.id.tv_pay);
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());

        PayTask.setAnswerPaid(true);
        click(pay, R.id.tv_pay);
        Intent paid = next(pay, PaySuccessActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The paid result carries a non-empty key, and the result screen uses it to load what was
        // bought.
        assertTrue(paid.getStringExtra("key").length() > 0);
        PaySuccessActivity result = start(PaySuccessActivity.class, paid);
        TestSupport.waitFor(() -> TestSupport.shownText(result).contains("成功支付1个商品\n定制帆布包\n第2期\n2人次"));
        // Once the Alipay trade is paid, the period is gone from the stored cart.
        assertEquals(-1, storedNum(16));
    }

    @Test
    public void randomNumberIsAskedForAndSent() {
        // A zero delay means the draw of a sold-out period is shown as soon as it sells out.
        server.setRevealDelayMillis(0);
        TestSupport.loginDemo();
        addToCart(15, 18); // buys the period out, so its draw shows at once
        PayActivity pay = checkout();
        click(pay, R.id.llay_balance);
        click(pay, R.id.tv_pay);
        ShadowActivity.IntentForResult ask = shadowOf(pay).getNextStartedActivityForResult();
        // The pay screen asks for the random number with request code 1.
        assertEquals(1, ask.requestCode);
        AddRandomActivity random = start(AddRandomActivity.class, ask.intent);
        click(random, R.id.tv_confirm);
        // Confirming with an empty field only shows a toast; the screen stays open.
        assertEquals("请输入随机数", ShadowToast.getTextOfLatestToast());
        ((EditText) random.findViewById(R.id.et_random)).setText("4321");
        click(random, R.id.tv_confirm);
        assertTrue(random.isFinishing());
        // The random number travels back inside the result intent, which is handed to the pay
        // screen by hand.
        shadowOf(pay).receiveResult(ask.intent, shadowOf(random).getResultCode(), shadowOf(random).getResultIntent());

        PaySuccessActivity result = openNext(pay, PaySuccessActivity.class);
        assertTrue(TestSupport.shownText(result).contains("成功支付1个商品\n坚果零食大礼包\n第3期\n18人次"));
        String draw = ask(Url.CALLDETAILS, "goodsId", "15");
        // The draw's calculation detail for period 15 now holds the number the buyer typed.
        assertTrue(draw, draw.contains("{\"username\":\"云购达人\",\"random_num\":4321}"));
    }

    /** Opens the pay screen from the cart, as a buyer does, and waits for the order to show. */
    private static PayActivity checkout() {
        NowShopActivity shop = Robolectric.buildActivity(NowShopActivity.class).setup().get();
        // Waits until the cart has loaded a row, so that the pay screen starts with goods to pay
        // for.
        TestSupport.waitFor(() -> !TestSupport.shownText(shop).contains("共0件商品"));
        click(shop, R.id.tv_settle);
        PayActivity pay = start(PayActivity.class, shadowOf(shop).getNextStartedActivity());
        // 应付金额 appears only once the pay screen has loaded the order.
        TestSupport.waitFor(() -> TestSupport.shownText(pay).contains("应付金额"));
        return pay;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(View list, int index) {
        // Child 0 of the list is the refresh header, so cart row i is child i + 1.
        return ((ViewGroup) list).getChildAt(index + 1); // after the refresh header
    }

    private static String number(View row) {
        return ((EditText) row.findViewById(R.id.et_number)).getText().toString();
    }

    private static void addToCart(int goodsId, int buyNum) {
        // The request goes straight to the server under whoever is logged in; status 1 means it
        // was accepted.
        String reply = ask(Url.ADDTOCART, "goodsId", String.valueOf(goodsId), "buyNum", String.valueOf(buyNum));
        assertTrue(reply, reply.contains("\"status\":1"));
    }

    /** The quantity of the goods in the user's cart on the server, or -1 when it is not there. */
    private static int storedNum(int goodsId) {
        // Reads the whole cart from the server on every call and returns the buy_num of the first
        // row whose goods_id matches.
        for (JsonElement e : JsonParser.parseString(ask(Url.CARTLIST)).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("goods_id").getAsInt() == goodsId) {
                return e.getAsJsonObject().get("buy_num").getAsInt();
            }
        }
        return -1;
    }

    /** Gives a seeded period another id in the stand-in's store (it has no call for that). */
    @SuppressWarnings("unchecked")
    private void renumberPeriod(int from, int to) throws Exception {
        // The swap runs under the server object's lock. The same period object is put back under
        // the new key with only its id changed, so its name and shares left stay as seeded.
        synchronized (server) {
            Object store = field(server, "store");
            Map<Integer, Object> periods = (Map<Integer, Object>) field(store, "periods");
            // from must be a key in the map; otherwise period is null and the next line throws.
            Object period = periods.remove(from);
            Field id = period.getClass().getDeclaredField("id");
            id.setAccessible(true);
            id.setInt(period, to);
            periods.put(to, period);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // Looks only at fields declared on the owner's own class, not inherited ones; an unknown
        // name throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
