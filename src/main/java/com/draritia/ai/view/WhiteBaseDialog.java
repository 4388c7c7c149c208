/*
 * Two-button message dialog configured through the nested Build builder. Its setters only fill
 * fields, and build hands the builder itself to the constructor, which applies the cancel flags at
 * once; onCreate later reads the rest to fill the title, message and buttons. Because the builder
 * is kept by reference, setters called after build but before the dialog is created still take
 * effect. Both buttons report through one DialogCallback with a confirm flag, and neither click
 * dismisses the dialog on its own.
 */
package com.draritia.ai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.draritia.ai.R;

public class WhiteBaseDialog extends Dialog {
    private final Build mBuild;

    /**
     * Cancel flags are applied here rather than in onCreate, so they hold from construction; every
     * instance uses the commonDialog style.
     */
    public WhiteBaseDialog(Context context, Build build) {
        super(context, R.style.commonDialog);
        setCancelable(build.cancelable);
        setCanceledOnTouchOutside(build.canceledOnTouchOutside);
        this.mBuild = build;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.white_base_dialog);
        TextView titleT = findViewById(R.id.dialog_common_title);
        TextView msgT = findViewById(R.id.dialog_common_msg);
        TextView confirmBtnT = findViewById(R.id.dialog_common_btn_first);
        TextView cancelBtnT = findViewById(R.id.dialog_common_btn_second);

        // The title row is hidden only when there is neither text nor a drawable; for example,
        // title "" with a drawable id of 5 still shows the row with the drawable.
        if (TextUtils.isEmpty(mBuild.title) && mBuild.titleDrawableRes <= 0) {
            titleT.setVisibility(View.GONE);
        } else {
            // A drawable takes precedence over text, and the text is blanked so the row shows the
            // image alone.
            if (mBuild.titleDrawableRes > 0) {
                titleT.setText("");
                Drawable drawable = getContext().getResources().getDrawable(mBuild.titleDrawableRes);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds nothing would appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleT.setCompoundDrawables(drawable, null, null, null);
            } else {
                titleT.setText(mBuild.title);
            }
        }

        if (!TextUtils.isEmpty(mBuild.msg)) {
            msgT.setText(mBuild.msg);
            // Only a SpannableString gets LinkMovementMethod, which lets clickable spans in it
            // react to taps; other message types get no movement method.
            if (mBuild.msg instanceof SpannableString) {
                msgT.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            // With no message, the title's padding is also set to zero.
            msgT.setVisibility(View.GONE);
            titleT.setPadding(0, 0, 0, 0);
        }

        if (!TextUtils.isEmpty(mBuild.confirmText)) {
            confirmBtnT.setText(mBuild.confirmText);
        }

        // Colors are resource ids, and 0, the unset default, keeps the layout's color.
        if (mBuild.confirmTextColor > 0) {
            confirmBtnT.setTextColor(getContext().getResources().getColorStateList(mBuild.confirmTextColor));
        }

        // In single-button mode the cancel view is hidden and never gets a listener, so only
        // confirm can reach the callback.
        if (mBuild.sigleButton) {
            cancelBtnT.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mBuild.cancelText)) {
                cancelBtnT.setText(mBuild.cancelText);
            }

            if (mBuild.cancelTextColor > 0) {
                cancelBtnT.setTextColor(getContext().getResources().getColorStateList(mBuild.cancelTextColor));
            }

            cancelBtnT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reports confirm as false; with a null callback the click does
                    // nothing.
                    if (mBuild.callback != null) {
                        mBuild.callback.callback(WhiteBaseDialog.this, false);
                    }
                }
            });
        }

        confirmBtnT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuild.callback != null) {
                    mBuild.callback.callback(WhiteBaseDialog.this, true);
                }
            }
        });
    }

    public interface DialogCallback {
        void callback(WhiteBaseDialog dialog, boolean confirm);
    }

    /**
     * Mutable builder whose setters return this for chaining; unset fields keep Java defaults
     * (null, 0, false) except the three flags that start true.
     */
    public static class Build {
        private Context context;
        private String title;
        private CharSequence msg;
        private String confirmText;
        private String cancelText;
        private int confirmTextColor;
        private int cancelTextColor;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private boolean secondBtnIsHaveBg = true;
        private boolean sigleButton;
        private DialogCallback callback;
        /**
         * Drawable resource id for the title; 0 means none.
         */
        private int titleDrawableRes;

        public Build(Context context) {
            this.context = context;
        }

        public Build title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Ids of 0 or less are ignored and leave the previous title; the int overloads of msg,
         * confirmText and cancelText follow the same rule.
         */
        public Build title(int stringRes) {
            if (stringRes > 0)
                this.title = context.getString(stringRes);
            return this;
        }

        public Build msg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public Build msg(int stringRes) {
            if (stringRes > 0)
                this.msg = context.getString(stringRes);
            return this;
        }

        public Build confirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Build confirmText(int stringRes) {
            if (stringRes > 0)
                this.confirmText = context.getString(stringRes);
            return this;
        }

        /**
         * Expects a color resource id, resolved in onCreate with getColorStateList and used only
         * when greater than 0.
         */
        public Build confirmTextColor(int colorRes) {
            this.confirmTextColor = colorRes;
            return this;
        }

        public Build cancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Build cancelText(int stringRes) {
            if (stringRes > 0)
                this.cancelText = context.getString(stringRes);
            return this;
        }

        public Build cancelTextColor(int colorRes) {
            this.cancelTextColor = colorRes;
            return this;
        }

        /**
         * 设置标题drawable， 会清空title
         */
        public Build titleDrawable(int drawableRes) {
            // The title is blanked even when drawableRes is not positive, so titleDrawable(0) with
            // no earlier drawable leaves the title row hidden.
            if (drawableRes > 0)
                this.titleDrawableRes = drawableRes;
            this.title = "";
            return this;
        }

        public Build sigleButton(boolean sigleButton) {
            this.sigleButton = sigleButton;
            return this;
        }

        public Build canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Build cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Build secondBtnIsHaveBg(boolean secondBtnIsHaveBg) {
            this.secondBtnIsHaveBg = secondBtnIsHaveBg;
            return this;
        }

        public Build callback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Only constructs the dialog; show must still be called, and the first show runs onCreate.
         */
        public WhiteBaseDialog build() {
            return new WhiteBaseDialog(context, this);
        }
    }
}
