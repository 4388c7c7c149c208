/*
 * Builds a dialog in the commonDialog style from the settings collected on Builder. builder()
 * applies them in turn: the layout, the outside-touch rule, the decor view's padding converted
 * from dp, the window's gravity and size, and the animation style if one was set. Builder holds no
 * dialog until builder() runs, so each call makes a new dialog from the current settings.
 */
package com.draritia.ai.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.draritia.ai.R;
import com.draritia.ai.util.UIUtils;

/**
 * Dialog on a layout of its own, set up through Builder.
 */
public class BaseDialog extends Dialog {

    /**
     * Private, so a dialog can only be made through Builder.
     */
    private BaseDialog(Activity activity) {
        super(activity, R.style.commonDialog);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * This is the layout resource passed to setContentView in builder(); it stays 0 unless
         * setViewId is called.
         */
        private int viewId;
        /**
         * These are kept in dp; builder() converts each with UIUtils.dp2px, so 10 becomes 20 px at
         * density 2.0.
         */
        private int paddingLeft, paddingTop, paddingRight, paddingBottom;
        private int gravity = Gravity.CENTER;
        /**
         * 0 means no style was given, and builder() then leaves the window's default animations in
         * place.
         */
        private int animation;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * Defaults to true, so a touch outside closes the dialog unless isOnTouchCanceled(false)
         * is called.
         */
        private boolean onTouchCanceled = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setViewId(int layoutId) {
            this.viewId = layoutId;
            return this;
        }

        /**
         * Padding of the window around the content, in dp.
         */
        public Builder setPaddingdp(int left, int top, int right, int bottom) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * A style of window animations.
         */
        public Builder setAnimation(int styleId) {
            this.animation = styleId;
            return this;
        }

        /**
         * Window size in px, or a LayoutParams constant such as MATCH_PARENT.
         */
        public Builder setWidthHeightpx(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it.
         */
        public Builder isOnTouchCanceled(boolean canceled) {
            this.onTouchCanceled = canceled;
            return this;
        }

        public Dialog builder() {
            BaseDialog dialog = new BaseDialog(activity);
            dialog.setContentView(viewId);
            dialog.setCanceledOnTouchOutside(onTouchCanceled);
            Window window = dialog.getWindow();
            // Padding on the decor view insets the content from the window's edges; for example,
            // setPaddingdp(16, 0, 16, 0) at density 3.0 gives 48 px on the left and right.
            window.getDecorView().setPadding(UIUtils.dp2px(activity, paddingLeft), UIUtils.dp2px(activity, paddingTop),
                    UIUtils.dp2px(activity, paddingRight), UIUtils.dp2px(activity, paddingBottom));
            // The attributes are read, changed and set back so that the new gravity and size take
            // effect on this window.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = width;
            params.height = height;
            window.setAttributes(params);
            if (animation != 0) {
                window.setWindowAnimations(animation);
            }
            return dialog;
        }
    }
}
