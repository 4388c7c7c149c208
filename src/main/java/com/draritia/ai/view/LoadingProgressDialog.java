/*
 * Loading dialog whose show overload inflates the loading layout, sets the message and cancel
 * behavior, centers the window with a faint dim, and then shows it.
 */
package com.draritia.ai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.draritia.ai.R;

public class LoadingProgressDialog extends Dialog {

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    public LoadingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void show(CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        setTitle("");
        setContentView(R.layout.dialog_loading);
        TextView msgText = findViewById(R.id.tv_message);
        // A null or empty message hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            msgText.setVisibility(View.GONE);
        } else {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(message);
        }

        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dim of 0.1 barely darkens what lies behind, and writing the attributes back with
        // setAttributes applies it.
        lp.dimAmount = 0.1f;
        getWindow().setAttributes(lp);
        // Any exception from show is only printed, so callers never see a failure.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
