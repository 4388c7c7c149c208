/*
 * Binds the views of activity_detail_layout. inflate loads the layout and passes its root to bind,
 * which looks up the copy container and the content text by id. bind stops at the first view it
 * cannot find. The root is cast to LinearLayout, so the layout's top element must be one.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

/**
 * Holds the copy button and the text of activity_detail_layout.
 */
public final class ActivityDetailLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout detailCopyRl;

    @NonNull
    public final TextView detailTvContent;

    private ActivityDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout detailCopyRl, @NonNull TextView detailTvContent) {
        this.rootView = rootView;
        this.detailCopyRl = detailCopyRl;
        this.detailTvContent = detailTvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout params; the root
        // is added by hand below when asked.
        View root = inflater.inflate(R.layout.activity_detail_layout, parent, false);
        if (attachToParent) {
            // Reached only when the caller passes true, which the one-argument inflate never does.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        // A labelled block: a break jumps past the return to the error below, with id still
        // holding the view that was not found.
        missingId: {
            id = R.id.detailCopyRl;
            RelativeLayout detailCopyRl = rootView.findViewById(id);
            if (detailCopyRl == null) {
                break missingId;
            }

            id = R.id.detailTvContent;
            TextView detailTvContent = rootView.findViewById(id);
            if (detailTvContent == null) {
                break missingId;
            }

            return new ActivityDetailLayoutBinding((LinearLayout) rootView, detailCopyRl, detailTvContent);
        }
        // getResourceName turns the numeric id into its full resource name, which the exception
        // message then shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
