/*
 * Tests the personal information screen and the profile tab's entries against a freshly seeded
 * server. The first test picks an avatar from a generated picture, changes sex through an action
 * sheet and the nickname through a separate edit screen. It checks each change on screen, in the
 * bytes the server serves, after a pause and resume, and after logging out and in again. The
 * second test destroys the screen before a sex change is answered and expects no toast. The third
 * checks that entries open login when logged out and their own pages once logged in. sheetButton
 * checks a sheet button's label before clicking it, which ties each id to the expected choice.
 */
package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.click;
import static com.seltenor.bargain.TestSupport.next;
import static com.seltenor.bargain.TestSupport.openNext;
import static com.seltenor.bargain.TestSupport.text;
import static com.seltenor.bargain.TestSupport.type;
import static com.seltenor.bargain.TestSupport.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.user.activity.InformationActivity;
import com.seltenor.bargain.user.activity.LoginActivity;
import com.seltenor.bargain.user.activity.ModifyNameActivity;
import com.seltenor.bargain.user.activity.OrdersActivity;
import com.seltenor.bargain.user.activity.SetTextActivity;
import com.seltenor.bargain.widget.RedBagDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The personal information screen (avatar, sex, nickname) and the profile tab's other entries.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        // A fresh seed for each test keeps the first test's nickname, sex and avatar changes out
        // of the others.
        TestSupport.freshServer();
    }

    @Test
    public void informationChangesStayAfterReopenAndNewLogin() throws Exception {
        TestSupport.loginDemo();
        // the newest picture of the public Pictures folder is what the gallery picks
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the folder for the write below; it returns false, harmlessly, when the folder
        // already exists.
        dir.mkdirs();
        File photo = new File(dir, "me.png");
        // A 40×40 red PNG whose exact file bytes are later compared with what the server serves
        // back.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActivityController<InformationActivity> controller = Robolectric.buildActivity(InformationActivity.class).setup();
        InformationActivity info = controller.get();
        // The seeded user starts with this value, so the later switch to the other choice is a
        // visible change.
        assertEquals("男", text(info, R.id.tv_sex));
        click(info, R.id.rlay_head);
        sheetButton(R.id.sheet_two, "从相册选择");
        // waitToast clears the toasts once matched, so later toast checks see only new ones.
        waitToast("头像修改成功");
        String avatar = MyApplication.user.getAvatar();
        assertTrue(avatar.startsWith("upload/avatar/"));
        // Downloads the avatar from the base URL plus the stored relative path. The byte-for-byte
        // match requires the upload to keep the file unchanged.
        try (InputStream in = new URL(Url.BASE_HEAD_URL + avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        click(info, R.id.rlay_sex);
        sheetButton(R.id.sheet_two, "女");
        waitToast("修改成功");
        assertEquals("女", text(info, R.id.tv_sex));

        click(info, R.id.rlay_pwd);
        ModifyNameActivity name = openNext(info, ModifyNameActivity.class);
        assertEquals("云购达人", text(name, R.id.et_nickname));
        // An empty name is refused locally: the toast is read straight after the click, with no
        // server wait.
        type(name, R.id.et_nickname, "");
        click(name, R.id.tv_right);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_nickname, "夺宝新人");
        click(name, R.id.tv_right);
        // A valid name goes to the server, so the test waits for the edit screen to finish before
        // reading the toast.
        TestSupport.waitFor(name::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the information screen must bring the new nickname onto it, with
        // the sex kept.
        controller.pause().resume();
        assertEquals("夺宝新人", text(info, R.id.tv_nickname));
        assertEquals("女", text(info, R.id.tv_sex));

        // logged out and in again, the server's account carries every change
        click(info, R.id.rlay_exit);
        ((com.gc.materialdesign.widgets.Dialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        // Confirming the exit dialog resets the user id to -1, the value login waits to leave.
        assertEquals(-1, MyApplication.user.getId());
        TestSupport.loginDemo();
        // Compared with the path captured before logout, so the avatar must come back from the
        // server's account.
        assertEquals(avatar, MyApplication.user.getAvatar());
        InformationActivity again = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals("夺宝新人", text(again, R.id.tv_nickname));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("13800000000", text(again, R.id.tv_username));
    }

    @Test
    public void informationLeftBeforeTheReplyDropsIt() {
        TestSupport.loginDemo();
        ActivityController<InformationActivity> controller = Robolectric.buildActivity(InformationActivity.class).setup();
        click(controller.get(), R.id.rlay_sex);
        // Cleared so a toast from setup cannot make the null check below fail.
        ShadowToast.reset();
        sheetButton(R.id.sheet_two, "女");
        controller.pause().stop().destroy();
        // Gives the reply 500 ms to arrive; no toast afterwards means the destroyed screen dropped
        // it.
        TestSupport.idleFor(500);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileTabOtherEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_user);
        // logged out, an entry opens login instead
        click(main, R.id.llay_rule);
        // next skips any other started activities and waits for login to be the one started.
        next(main, LoginActivity.class);

        TestSupport.loginDemo();
        // each tab has a title bar of its own
        main.getSupportFragmentManager().findFragmentByTag("user").getView().findViewById(R.id.iv_right).performClick();
        next(main, OrdersActivity.class);

        click(main, R.id.llay_redbag);
        RedBagDialog redBag = openNext(main, RedBagDialog.class);
        assertTrue(TestSupport.shownText(redBag).contains("暂无红包"));
        click(redBag, R.id.tv_close);
        assertTrue(redBag.isFinishing());

        // Parallel arrays: entry button, expected title (null skips the check) and the string
        // resource its page must show.
        int[] entries = {R.id.llay_rule, R.id.llay_use, R.id.llay_problem, R.id.llay_agreement};
        // the rules page's title is the product's name: its body is checked alone
        String[] titles = {null, "使用流程", "常见问题", "服务协议"};
        int[] texts = {R.string.text_rule, R.string.text_use, R.string.text_problem, R.string.text_agreement};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            SetTextActivity page = openNext(main, SetTextActivity.class);
            if (titles[i] != null) {
                assertEquals(titles[i], text(page, R.id.title_text));
            }
            assertEquals(main.getString(texts[i]), text(page, R.id.tv_content));
        }
    }

    /** Clicks a button of the action sheet now shown, checking its label. */
    private static void sheetButton(int id, String label) {
        // The latest dialog is the sheet opened by the click just before.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(label, ((TextView) sheet.findViewById(id)).getText().toString());
        sheet.findViewById(id).performClick();
        // Choosing an option must also dismiss the sheet.
        assertFalse(sheet.isShowing());
    }

}
