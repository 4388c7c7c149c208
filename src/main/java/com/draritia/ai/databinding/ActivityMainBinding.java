/*
 * Binds the section container and the mine button of activity_main to fields. inflate loads the
 * layout and hands its root to bind. bind resolves contentLl first, then ivMineBtn, and throws an
 * exception naming the first id it cannot find. The root must be a LinearLayout for the cast in
 * bind to succeed.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

/**
 * Holds the mine button and the section list of activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final ImageView ivMineBtn;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl, @NonNull ImageView ivMineBtn) {
        this.rootView = rootView;
        this.contentLl = contentLl;
        this.ivMineBtn = ivMineBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root; parent, when given, only
        // provides layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        // Each null lookup breaks out of this block and skips the return; the ids are checked in
        // field order, so a missing contentLl is reported before ivMineBtn.
        missingId: {
            id = R.id.contentLl;
            LinearLayout contentLl = rootView.findViewById(id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.ivMineBtn;
            ImageView ivMineBtn = rootView.findViewById(id);
            if (ivMineBtn == null) {
                break missingId;
            }

            return new ActivityMainBinding((LinearLayout) rootView, contentLl, ivMineBtn);
        }
        // This is reached only through a break, with id set by the last lookup that was made.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
