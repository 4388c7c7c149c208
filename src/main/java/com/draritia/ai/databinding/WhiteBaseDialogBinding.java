/*
 * Supplies the title, message and two button TextViews of the white_base_dialog layout under a
 * RelativeLayout root. inflate creates the hierarchy and calls bind. bind finds the four views by
 * their underscore ids and fails with the resource name of the first one not found, so a binding
 * exists only when all four are present.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

public final class WhiteBaseDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Fields are camel case while the layout ids use underscores, such as dialog_common_btn_first
     * for this one.
     */
    @NonNull
    public final TextView dialogCommonBtnFirst;

    @NonNull
    public final TextView dialogCommonBtnSecond;

    @NonNull
    public final TextView dialogCommonMsg;

    @NonNull
    public final TextView dialogCommonTitle;

    private WhiteBaseDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogCommonBtnFirst,
            @NonNull TextView dialogCommonBtnSecond, @NonNull TextView dialogCommonMsg,
            @NonNull TextView dialogCommonTitle) {
        this.rootView = rootView;
        this.dialogCommonBtnFirst = dialogCommonBtnFirst;
        this.dialogCommonBtnSecond = dialogCommonBtnSecond;
        this.dialogCommonMsg = dialogCommonMsg;
        this.dialogCommonTitle = dialogCommonTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhiteBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhiteBaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout params; attaching, when requested, is the
        // addView call below and needs a non-null parent.
        View root = inflater.inflate(R.layout.white_base_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhiteBaseDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        // The buttons are checked before the message and title, so a layout missing both
        // dialog_common_msg and dialog_common_title reports dialog_common_msg.
        missingId: {
            id = R.id.dialog_common_btn_first;
            TextView dialogCommonBtnFirst = rootView.findViewById(id);
            if (dialogCommonBtnFirst == null) {
                break missingId;
            }

            id = R.id.dialog_common_btn_second;
            TextView dialogCommonBtnSecond = rootView.findViewById(id);
            if (dialogCommonBtnSecond == null) {
                break missingId;
            }

            id = R.id.dialog_common_msg;
            TextView dialogCommonMsg = rootView.findViewById(id);
            if (dialogCommonMsg == null) {
                break missingId;
            }

            id = R.id.dialog_common_title;
            TextView dialogCommonTitle = rootView.findViewById(id);
            if (dialogCommonTitle == null) {
                break missingId;
            }

            // All four views were found; the root must be a RelativeLayout or this cast throws
            // ClassCastException.
            return new WhiteBaseDialogBinding((RelativeLayout) rootView, dialogCommonBtnFirst,
                    dialogCommonBtnSecond, dialogCommonMsg, dialogCommonTitle);
        }
        // getResourceName gives the full package:type/entry name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
