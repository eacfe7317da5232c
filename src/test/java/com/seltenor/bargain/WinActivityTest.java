/*
 * Checks the wins screen and publishing a show under Robolectric, with the demo user logged in
 * after TestSupport.freshServer. setUp writes a small PNG into the public pictures directory,
 * where the photo picker is expected to find it. Lists fill in later, so rows waits until a
 * RecyclerView holds exactly a given number of children containing a given view, and then returns
 * them. openFromUserTab and pickPhoto wrap the taps that open a screen from the user tab and add a
 * photo.
 */
package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.click;
import static com.seltenor.bargain.TestSupport.dialogText;
import static com.seltenor.bargain.TestSupport.openNext;
import static com.seltenor.bargain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.seltenor.bargain.user.activity.MyShowActivity;
import com.seltenor.bargain.user.activity.NeedShowActivity;
import com.seltenor.bargain.user.activity.WinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wins from the profile tab: the won periods, the courier dialog, and 晒单 publishing photos and
 * text that then show in the shows tab and in my shows; then the publish checks.
 */
@RunWith(RobolectricTestRunner.class)
public class WinActivityTest {

    /** A 1x1 PNG for the gallery stand-in to pick. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Before
    public void setUp() throws IOException {
        TestSupport.freshServer();
        TestSupport.loginDemo();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the directory exists before the file is written into it.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "bag.png"))) {
            // Base64 decoding turns the constant into the raw PNG bytes.
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
    }

    @Test
    public void winsShowCourierAndPublishAShow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WinActivity wins = openFromUserTab(main, R.id.llay_win, WinActivity.class);
        // Two rows with a show button; waiting for that count means both won periods have loaded.
        List<View> rows = rows(wins.findViewById(R.id.recy_win), R.id.tv_show, 2);
        assertEquals("(1期)定制帆布包", text(rows.get(0), R.id.tv_title));
        // Only the last two digits of the winning number may vary, so it is matched by pattern.
        assertTrue(text(rows.get(0), R.id.tv_win_code).matches("中奖号码：100000\\d\\d"));
        assertEquals("(1期)10元话费充值卡", text(rows.get(1), R.id.tv_title));
        // only the period without a show yet can be shown
        assertTrue(rows.get(0).findViewById(R.id.tv_show).isClickable());
        assertFalse(rows.get(1).findViewById(R.id.tv_show).isClickable());

        rows.get(0).findViewById(R.id.tv_look_express).performClick();
        String courier = dialogText();
        // courier is passed as the assertion message, so a failure prints the whole dialog text.
        assertTrue(courier, courier.contains("物流信息\n快递公司：顺丰速运\n快递单号：SF"));

        rows.get(0).findViewById(R.id.tv_show).performClick();
        NeedShowActivity publish = openNext(wins, NeedShowActivity.class);
        // A photo must be picked before confirming; publishNeedsAPhotoAndTenCharacters checks that
        // rule.
        pickPhoto(publish);
        String content = "好评100%，帆布包结实+发货快";
        ((EditText) publish.findViewById(R.id.et_content)).setText(content);
        publish.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor(publish::isFinishing);
        assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());

        // the shows tab lists it first, and so do my shows
        click(main, R.id.rb_show);
        // The shows tab is expected to hold five titled rows, with the new show first.
        assertEquals(content, text(rows(main.findViewById(R.id.recy_show), R.id.tv_title, 5).get(0), R.id.tv_title));
        MyShowActivity mine = openFromUserTab(main, R.id.llay_my_show, MyShowActivity.class);
        // My shows then holds two rows, and the new one comes first.
        assertEquals(content, text(rows(mine.findViewById(R.id.recy_myshow), R.id.tv_title, 2).get(0), R.id.tv_title));
    }

    @Test
    public void publishNeedsAPhotoAndTenCharacters() {
        // Opened directly, without MainActivity; the rows still load for the logged-in demo user.
        WinActivity wins = Robolectric.buildActivity(WinActivity.class).setup().get();
        rows(wins.findViewById(R.id.recy_win), R.id.tv_show, 2).get(0).findViewById(R.id.tv_show).performClick();
        NeedShowActivity publish = openNext(wins, NeedShowActivity.class);
        EditText content = publish.findViewById(R.id.et_content);
        // The content is long enough here, so the missing photo is the only error.
        content.setText("帆布包很结实，发货也很快");
        click(publish, R.id.tv_confirm);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        pickPhoto(publish);
        // Six characters fail the ten-character minimum, which shows as a field error rather than
        // a toast.
        content.setText("帆布包很结实");
        click(publish, R.id.tv_confirm);
        assertEquals("内容不足10字", String.valueOf(content.getError()));
        // Idling shows that nothing was published in the background.
        TestSupport.idleFor(200);
        assertFalse(publish.isFinishing());
    }

    /** Taps the add tile, then 相册 in its sheet; the gallery stand-in returns the PNG. */
    private static void pickPhoto(NeedShowActivity publish) {
        ViewGroup grid = publish.findViewById(R.id.recy_selectImg);
        // The add tile is the grid's last cell, and a picked photo adds one cell, so the count
        // taken before the tap shows when the photo has arrived.
        int cells = grid.getChildCount();
        grid.getChildAt(cells - 1).performClick();
        // sheet_two is the entry in the sheet that picks from the album.
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_two).performClick();
        TestSupport.waitFor(() -> grid.getChildCount() == cells + 1);
    }

    private static <T extends Activity> T openFromUserTab(MainActivity main, int entry, Class<T> screen) {
        click(main, R.id.rb_user);
        main.findViewById(entry).performClick();
        return openNext(main, screen);
    }

    /** Waits until the list shows this many rows holding the given view, and returns them. */
    private static List<View> rows(ViewGroup list, int idInRow, int count) {
        List<View> rows = new ArrayList<>();
        TestSupport.waitFor(() -> {
            // Cleared on each poll so the list holds only the latest children, and the list
            // returned comes from the poll that matched.
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Children without the view, such as header rows, are skipped.
                if (list.getChildAt(i).findViewById(idInRow) != null) {
                    rows.add(list.getChildAt(i));
                }
            }
            return rows.size() == count;
        });
        return rows;
    }
}
