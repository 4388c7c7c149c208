/*
 * Binds the update_first_dialog_layout resource: a RelativeLayout root plus a nested
 * RelativeLayout and an ImageView, both found by id. Callers either inflate through this class or
 * pass an existing view to bind. Both paths end in the same checks, which throw if either id is
 * not found under the root.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

public final class UpdateFirstDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout uploadPageChaRl;

    @NonNull
    public final ImageView uploadPageIv;

    private UpdateFirstDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout uploadPageChaRl, @NonNull ImageView uploadPageIv) {
        this.rootView = rootView;
        this.uploadPageChaRl = uploadPageChaRl;
        this.uploadPageIv = uploadPageIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateFirstDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateFirstDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds to the parent only when asked; a null parent with
        // attachToParent true throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.update_first_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateFirstDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        // uploadPageChaRl is checked first, so if both views are absent the message names
        // R.id.uploadPageChaRl and uploadPageIv is never looked up.
        missingId: {
            id = R.id.uploadPageChaRl;
            RelativeLayout uploadPageChaRl = rootView.findViewById(id);
            if (uploadPageChaRl == null) {
                break missingId;
            }

            id = R.id.uploadPageIv;
            ImageView uploadPageIv = rootView.findViewById(id);
            if (uploadPageIv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // RelativeLayout.
            return new UpdateFirstDialogLayoutBinding((RelativeLayout) rootView, uploadPageChaRl, uploadPageIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
