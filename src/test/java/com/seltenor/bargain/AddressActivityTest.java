/*
 * Drives the address screens under Robolectric against a test server that is reset before each
 * test, with the demo user logged in. The server starts with two addresses, the first of them the
 * default, and keeps its state across activities within a test, so a newly built AddressActivity
 * shows what earlier steps saved. Helpers chain the screens: startForm builds the form from the
 * intent the list asked to start, save submits it and passes its result back to the list, and rows
 * waits until the list holds an exact number of rows.
 */
package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.click;
import static com.seltenor.bargain.TestSupport.dialogText;
import static com.seltenor.bargain.TestSupport.error;
import static com.seltenor.bargain.TestSupport.text;
import static com.seltenor.bargain.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.seltenor.bargain.user.activity.AddressActivity;
import com.seltenor.bargain.user.activity.AddressAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Addresses from the profile tab: the list, add, edit with prefilled fields, delete after a
 * confirm and the default flag; then the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * This order matches the arguments of fill and the six values joined in the edit check.
     */
    private static final int[] FIELDS = {R.id.et_consignee, R.id.et_phone, R.id.et_province, R.id.et_city,
            R.id.et_area, R.id.et_detailaddress};

    @Before
    public void setUp() {
        // Resetting before each test lets every test count on the same two addresses.
        TestSupport.freshServer();
        TestSupport.loginDemo();
    }

    @Test
    public void listAddEditDeleteKeepDefault() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_user);
        main.findViewById(R.id.llay_address).performClick();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        List<View> rows = rows(list, 2);
        assertEquals("张三", text(rows.get(0), R.id.tv_contact));
        // The shown address is province, city, area and detail joined with no separators.
        assertEquals("广东省深圳市南山区科技园科苑路15号", text(rows.get(0), R.id.tv_address));
        assertTrue(rows.get(0).findViewById(R.id.tv_default).isShown());
        assertFalse(rows.get(1).findViewById(R.id.tv_default).isShown());

        // add a third address as the new default
        list.findViewById(R.id.iv_right).performClick();
        // The form was started for a result, which startForm takes from the list's shadow.
        AddressAddActivity add = startForm(list);
        fill(add, "李四", "13912345678", "浙江省", "杭州市", "西湖区", "文三路90号");
        ((Switch) add.findViewById(R.id.sw_default)).setChecked(true);
        save(list, add);
        // The new default is listed first and the old default loses its mark.
        rows = rows(list, 3);
        assertEquals("李四", text(rows.get(0), R.id.tv_contact));
        assertTrue(rows.get(0).findViewById(R.id.tv_default).isShown());
        assertFalse(rows.get(1).findViewById(R.id.tv_default).isShown());

        // edit it: the form comes filled and, saved untouched but for one field, stays default
        rows.get(0).performClick();
        // Tapping a row opens the form for that address with every field filled in.
        AddressAddActivity edit = startForm(list);
        String[] shown = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            shown[i] = ((EditText) edit.findViewById(FIELDS[i])).getText().toString();
        }
        assertEquals("李四 13912345678 浙江省 杭州市 西湖区 文三路90号", String.join(" ", shown));
        assertTrue(((Switch) edit.findViewById(R.id.sw_default)).isChecked());
        ((EditText) edit.findViewById(R.id.et_detailaddress)).setText("文三路100号");
        save(list, edit);
        // The list reloads after the result asynchronously, so rows are fetched again on each poll
        // instead of reusing old views.
        TestSupport.waitFor(() -> text(rows(list, 3).get(0), R.id.tv_address).endsWith("文三路100号"));
        assertTrue(rows(list, 3).get(0).findViewById(R.id.tv_default).isShown());

        // delete the second row twice, each after its confirm
        for (int left = 2; left >= 1; left--) {
            // The second row is never the default, which stays first. With left = 2, three rows
            // drop to two; with left = 1, two rows drop to one.
            rows(list, left + 1).get(1).findViewById(R.id.tv_delete).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(dialogText().contains("确认删除该收货地址吗？"));
            // The confirm button is found by its label in the dialog's view tree.
            button(confirm.getWindow().getDecorView(), "确认").performClick();
            waitToast("删除成功");
            rows(list, left);
        }

        // the server kept exactly the edited default address
        AddressActivity again = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Built with no intent, the activity loads the list from the server again.
        rows = rows(again, 1);
        assertEquals("浙江省杭州市西湖区文三路100号", text(rows.get(0), R.id.tv_address));
        assertTrue(rows.get(0).findViewById(R.id.tv_default).isShown());
    }

    @Test
    public void formRejectsEmptyFieldOrBadMobile() {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The initial load finishes before the form is opened.
        rows(list, 2);
        list.findViewById(R.id.iv_right).performClick();
        AddressAddActivity add = startForm(list);
        fill(add, "", "13912345678", "浙江省", "杭州市", "西湖区", "文三路90号");
        submit(add);
        assertEquals("收货人不能为空", error(add, R.id.et_consignee));

        // Ten digits, one short of a mobile number.
        fill(add, "李四", "1391234567", "浙江省", "杭州市", "西湖区", "文三路90号");
        submit(add);
        assertEquals("手机号码填写错误", error(add, R.id.et_phone));

        fill(add, "李四", "13912345678", "浙江省", "杭州市", "西湖区", "");
        submit(add);
        assertEquals("详细地址不能为空", error(add, R.id.et_detailaddress));

        // nothing was sent: the form stays open and the list still has two addresses
        TestSupport.idleFor(200);
        // The form is still open, so the failed checks did not close it.
        assertFalse(add.isFinishing());
        // A newly loaded list still has two rows, so the server was not changed.
        rows(Robolectric.buildActivity(AddressActivity.class).setup().get(), 2);
    }

    @Test
    public void screensLeftBeforeTheirRepliesDropThem() {
        // The list is destroyed straight after setup, so any reply to its load arrives after
        // destroy.
        Robolectric.buildActivity(AddressActivity.class).setup().pause().stop().destroy();
        ActivityController<AddressAddActivity> form = Robolectric.buildActivity(AddressAddActivity.class).setup();
        fill(form.get(), "李四", "13912345678", "浙江省", "杭州市", "西湖区", "文三路90号");
        // Save is tapped directly, since the form is destroyed before its reply and the save
        // helper's waits would not apply.
        form.get().findViewById(R.id.tv_right).performClick();
        form.pause().stop().destroy();
        // the address was saved all the same
        rows(Robolectric.buildActivity(AddressActivity.class).setup().get(), 3);
    }

    private static AddressAddActivity startForm(Activity list) {
        // Peeking leaves the request queued, so save can later take it and pass the result to the
        // list.
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddressAddActivity.class, intent).setup().get();
    }

    private static void fill(Activity form, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            EditText field = form.findViewById(FIELDS[i]);
            // Clearing the old error first means each assert reads only the error from the latest
            // submit.
            field.setError(null);
            // values needs at least six entries, one per field; fewer throws
            // ArrayIndexOutOfBoundsException.
            field.setText(values[i]);
        }
    }

    /** Saves the form, waits for it to close and hands its result back to the list. */
    private static void save(Activity list, Activity form) {
        submit(form);
        TestSupport.waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        // receiveResult calls the list's onActivityResult for the matching request, with the
        // form's result code and no data.
        shadowOf(list).receiveResult(request, shadowOf(form).getResultCode(), null);
    }

    /** Taps save. */
    private static void submit(Activity form) {
        click(form, R.id.tv_right);
    }

    /** Waits until the list shows this many address rows, and returns them. */
    private static List<View> rows(Activity list, int count) {
        ViewGroup recycler = list.findViewById(R.id.recy_address);
        // The count has to match exactly, and each child of the recycler counts as one row.
        TestSupport.waitFor(() -> recycler.getChildCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    private static View button(View view, String label) {
        // contentEquals compares the text as a CharSequence. The search goes depth first, returns
        // the first match and returns null when none is found.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
