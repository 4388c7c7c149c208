/*
 * Provides the views of the toast_comm_view layout: an ImageView and three TextViews under a
 * LinearLayout root. inflate builds the hierarchy and passes it to bind, which checks each of the
 * four ids in turn and throws on the first absent one. A returned binding therefore never holds a
 * null field.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

public final class ToastCommViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout ids use underscores and mixed case (toast_imageView, toast_message and so on)
     * while the fields are camel case, so a search for one name does not find the other.
     */
    @NonNull
    public final ImageView toastImageView;

    @NonNull
    public final TextView toastMessage;

    @NonNull
    public final TextView toastMessage2;

    @NonNull
    public final TextView toastZhanwei;

    private ToastCommViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView toastImageView,
            @NonNull TextView toastMessage, @NonNull TextView toastMessage2, @NonNull TextView toastZhanwei) {
        this.rootView = rootView;
        this.toastImageView = toastImageView;
        this.toastMessage = toastMessage;
        this.toastMessage2 = toastMessage2;
        this.toastZhanwei = toastZhanwei;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastCommViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastCommViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params suited to that parent,
        // while attaching stays a separate step below.
        View root = inflater.inflate(R.layout.toast_comm_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastCommViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        // id is overwritten before every lookup, so after a break it holds exactly the failed id.
        // For instance, a layout without toast_message2 passes two checks and then reports
        // R.id.toast_message2.
        missingId: {
            id = R.id.toast_imageView;
            ImageView toastImageView = rootView.findViewById(id);
            if (toastImageView == null) {
                break missingId;
            }

            id = R.id.toast_message;
            TextView toastMessage = rootView.findViewById(id);
            if (toastMessage == null) {
                break missingId;
            }

            id = R.id.toast_message2;
            TextView toastMessage2 = rootView.findViewById(id);
            if (toastMessage2 == null) {
                break missingId;
            }

            id = R.id.toast_zhanwei;
            TextView toastZhanwei = rootView.findViewById(id);
            if (toastZhanwei == null) {
                break missingId;
            }

            // All four views were found; the root must be a LinearLayout for this cast to succeed.
            return new ToastCommViewBinding((LinearLayout) rootView, toastImageView, toastMessage,
                    toastMessage2, toastZhanwei);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
