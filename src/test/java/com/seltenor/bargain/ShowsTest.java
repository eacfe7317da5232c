package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltenor.bargain.show.activity.BigImageActivity;
import com.seltenor.bargain.show.activity.ShowDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The shows tab (晒单) with its likes, a show's detail and its photos full screen, as a user
 * reaches them from the launcher, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowsTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /** Opens the launcher's shows tab and waits for the seeded shows (between header and footer). */
    private void openShows() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_show).performClick();
        list = main.findViewById(R.id.recy_show);
        // Six children: refresh header, the four seeded shows, and the load-more footer.
        TestSupport.waitFor(() -> list.getChildCount() == 6);
    }

    private View row(int index) {
        // The +1 skips the refresh header, so index is the show's position in the list.
        return list.getChildAt(index + 1);
    }

    /** A photo from the server is shown, not the placeholder (which also stands in on errors). */
    private static boolean showsPhoto(ImageView view) {
        // A null drawable means nothing is loaded yet. Comparing the resource id tells the
        // placeholder apart from a real photo.
        return view.getDrawable() != null
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.mipmap.image_default;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Events come from a pool, so each one is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger drag across the view, in ten moves. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            // Ten steps cross the touch slop gradually, as a finger does. A drag from y 350 to 20
            // moves 33 px per step.
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Taps a photo in the first show's grid and opens the viewer with the intent it started. */
    private BigImageActivity openPhoto(int index) {
        ((RecyclerView) row(0).findViewById(R.id.recy_shopimg)).getChildAt(index).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();
    }

    @Test
    public void showsTabListsShowsAndLikesFollowTheServer() {
        TestSupport.loginDemo();
        openShows();
        // newest first: author, time, text, photo grid and likes
        View first = row(0);
        assertEquals("路人甲", text(first, R.id.tv_name));
        assertEquals("2025-06-07 12:10:00", text(first, R.id.tv_time));
        assertEquals("坚果礼包到了，运气太好了！快递也很快，已经吃了一半了。", text(first, R.id.tv_title));
        final RecyclerView grid = first.findViewById(R.id.recy_shopimg);
        assertEquals(3, grid.getChildCount());
        // The third photo loading proves grid images come from the server.
        TestSupport.waitFor(() -> showsPhoto((ImageView) grid.getChildAt(2).findViewById(R.id.iv_show)));
        // row(3) is the oldest of the four shows.
        assertEquals("云购达人", text(row(3), R.id.tv_name));

        // the demo user likes the first show: a tap takes the like back, the next gives it again
        String[] counts = {"2", "3"};
        for (String count : counts) {
            row(0).findViewById(R.id.tv_good).performClick();
            TestSupport.waitFor(() -> text(row(0), R.id.tv_good).equals(count));
        }
        row(1).findViewById(R.id.tv_good).performClick();
        // The second show reaches 2 after a single tap.
        TestSupport.waitFor(() -> text(row(1), R.id.tv_good).equals("2"));

        // pulling down reloads the list from the server, which counted the same likes
        pullToRefresh();
        // After a refresh the counts come from the server, so they match only if every tap was
        // recorded there.
        assertEquals("3", text(row(0), R.id.tv_good));
        assertEquals("2", text(row(1), R.id.tv_good));
    }

    @Test
    public void refreshReloadsTheFirstPageAndLoadMoreAppendsTheNext() throws Exception {
        openShows();
        // pages of 3 rather than 10, so the 4 seeded shows make two pages
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("show");
        Field pageSize = tab.getClass().getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        // Set before the refresh, so the first page request already asks for 3.
        pageSize.setInt(tab, 3);

        pullToRefresh();
        // Three shows plus header and footer.
        assertEquals(3 + 2, list.getChildCount());
        // scrolling to the end loads the next page once, then the empty page after it
        for (int page = 2; page <= 3; page++) {
            View footer = list.getChildAt(list.getChildCount() - 1);
            // Up to five upward drags of 330 px each are made until the footer shows.
            for (int i = 0; i < 5 && !footer.isShown(); i++) {
                drag(list, 100, 350, 100, 20);
            }
            assertTrue(footer.isShown());
            // The footer hides once the page load has ended.
            TestSupport.waitFor(() -> !footer.isShown());
            assertEquals(4 + 2, list.getChildCount());
        }
        assertEquals("坚果礼包到了，运气太好了！快递也很快，已经吃了一半了。", text(row(0), R.id.tv_title));
        assertEquals("第一次中奖就中了话费，到账很快，感谢平台！", text(row(3), R.id.tv_title));
    }

    /** Pulls the list down past its refresh header and waits until the refresh is done. */
    private void pullToRefresh() {
        final View header = list.getChildAt(0);
        // A 300 px downward drag from the top pulls past the header and starts the refresh.
        drag(list, 100, 20, 100, 320);
        assertTrue(header.isShown());
        TestSupport.waitFor(() -> !header.isShown());
    }

    @Test
    public void showDetailOpensFromAShowAndStaysEmptyOnAnUnreadableReply() throws Exception {
        openShows();
        row(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, intent).setup().get();
        // The fields are searched from the decor view. tv_number filling in marks the reply as
        // applied.
        TestSupport.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_number).length() > 0);
        View page = detail.getWindow().getDecorView();
        assertEquals("路人甲", text(page, R.id.tv_name));
        // The detail shows only the date, while the list shows date and time.
        assertEquals("2025-06-07", text(page, R.id.tv_time));
        assertEquals("坚果零食大礼包", text(page, R.id.tv_title));
        assertEquals("本次参与：10次", text(page, R.id.tv_number));
        assertEquals("揭晓时间：2025-06-04 16:52:03", text(page, R.id.tv_opentime));
        assertEquals("坚果礼包到了，运气太好了！快递也很快，已经吃了一半了。", text(page, R.id.tv_content));
        final RecyclerView photos = detail.findViewById(R.id.recy_showdetail);
        assertEquals(3, photos.getChildCount());
        TestSupport.waitFor(() -> showsPhoto((ImageView) photos.getChildAt(0).findViewById(R.id.iv_photo)));

        // An empty body is sent with no content, so the reply cannot be read as a show.
        TestSupport.whileServerAnswers("", () -> {
            ShowDetailActivity empty = Robolectric.buildActivity(ShowDetailActivity.class, intent).setup().get();
            // Taken right after setup, the latest dialog is the loading dialog of the detail
            // request.
            Dialog loading = ShadowDialog.getLatestDialog();
            TestSupport.waitFor(() -> !loading.isShowing());
            // The page must stay empty instead of failing on the unreadable reply.
            assertEquals("", text(empty.getWindow().getDecorView(), R.id.tv_number));
        });
    }

    @Test
    public void photosOpenAtTheTappedOneMoveAndCloseOnTap() {
        openShows();
        BigImageActivity viewer = openPhoto(1);
        // The pager is the first child of big_image.
        final ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(R.id.big_image)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TestSupport.waitFor(() -> showsPhoto((ImageView) pager.getChildAt(1)));
        int width = pager.getWidth();
        // Dragging from right to left moves forward one page.
        drag(pager, width - 20, 200, 20, 200);
        assertEquals(2, pager.getCurrentItem());
        drag(pager, 20, 200, width - 20, 200);
        assertEquals(1, pager.getCurrentItem());

        // a tap on the photo closes the viewer
        viewer = openPhoto(2);
        ViewPager second = (ViewPager) ((ViewGroup) viewer.findViewById(R.id.big_image)).getChildAt(0);
        assertEquals(2, second.getCurrentItem());
        // A down and an up at the same point with no moves is a tap. The idle lets the click
        // handler finish the viewer.
        touch(second, MotionEvent.ACTION_DOWN, 100, 200);
        touch(second, MotionEvent.ACTION_UP, 100, 200);
        TestSupport.idleFor(20);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void likeIsRefusedWhenLoggedOut() {
        openShows();
        // logged out: the app says so and sends nothing (no request, so no loading dialog)
        Dialog before = ShadowDialog.getLatestDialog();
        row(0).findViewById(R.id.tv_good).performClick();
        TestSupport.idleFor(300);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        // The count is unchanged from the seeded 3.
        assertEquals("3", text(row(0), R.id.tv_good));
    }
}
