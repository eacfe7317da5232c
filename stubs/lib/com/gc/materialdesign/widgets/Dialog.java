// Stands in for the MaterialDesign library's Dialog: only the members the app uses, written anew.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with a title, an accept button and, once added, a cancel button. Both
 * buttons close the dialog; accept then runs its listener.
 */
public class Dialog extends android.app.Dialog {
    private final LinearLayout buttons;
    private final Button buttonAccept;
    private View.OnClickListener onAcceptButtonClickListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        content.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, padding, 0, padding);
        content.addView(messageView);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttonAccept = new Button(context);
        buttonAccept.setText("Accept");
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAcceptButtonClickListener != null) {
                    onAcceptButtonClickListener.onClick(v);
                }
            }
        });
        buttons.addView(buttonAccept);
        content.addView(buttons);
        setContentView(content);
    }

    /**
     * Adds a button before accept that only closes the dialog.
     */
    public void addCancelButton(String text) {
        Button buttonCancel = new Button(getContext());
        buttonCancel.setText(text);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(buttonCancel, 0);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        onAcceptButtonClickListener = listener;
    }

    public Button getButtonAccept() {
        return buttonAccept;
    }
}
