/*
 * Builds a bottom sheet from the dialog_action_sheet layout: builder() inflates it, finds the
 * three text views and creates the Dialog. The setters then fill in label and listener and return
 * this, so calls can be chained before show(). Every setter, show() and dismiss() uses fields that
 * only builder() creates, so calling any of them first throws a NullPointerException.
 */
package com.seltenor.bargain.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.seltenor.bargain.R;

/**
 * A sheet at the bottom of the screen with two choices and a cancel button. Call builder() first;
 * the buttons only run their listeners, so the callers dismiss the sheet themselves.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvCancel;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // The layout is inflated with no parent, so its root's layout_ sizes are ignored and the
        // window size is set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        tvOne = (TextView) view.findViewById(R.id.sheet_one);
        tvTwo = (TextView) view.findViewById(R.id.sheet_two);
        tvCancel = (TextView) view.findViewById(R.id.sheet_cancel);

        // Each builder() call creates a new dialog and new views, and dismiss() then reaches only
        // the newest dialog.
        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // full width at the bottom, on a transparent window
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // With MATCH_PARENT width and WRAP_CONTENT height, the sheet spans the screen and is as
        // tall as its three rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setOneButton(String text, View.OnClickListener listener) {
        tvOne.setText(text);
        tvOne.setOnClickListener(listener);
        return this;
    }

    public ActionSheetDialog setTwoButton(String text, View.OnClickListener listener) {
        tvTwo.setText(text);
        tvTwo.setOnClickListener(listener);
        return this;
    }

    public ActionSheetDialog setCancelButton(String text, View.OnClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
