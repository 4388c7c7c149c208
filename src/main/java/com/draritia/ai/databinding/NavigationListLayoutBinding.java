/*
 * Wraps the navigation_list_layout hierarchy, a LinearLayout root with a title TextView and a
 * RecyclerView, in a binding whose fields are resolved once. inflate creates the views and
 * delegates to bind. bind can also be called on a view inflated elsewhere, and it throws when
 * either child id is absent.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

public final class NavigationListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView navigationNameTv;

    /**
     * Only the view reference is held here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView navigationRecyclerView;

    private NavigationListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView navigationNameTv,
            @NonNull RecyclerView navigationRecyclerView) {
        this.rootView = rootView;
        this.navigationNameTv = navigationNameTv;
        this.navigationRecyclerView = navigationRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; attaching goes through the addView call below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.navigation_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationListLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        // If navigationNameTv is missing, the RecyclerView lookup is skipped and the error names
        // R.id.navigationNameTv; a binding is built only when both views are found.
        missingId: {
            id = R.id.navigationNameTv;
            TextView navigationNameTv = rootView.findViewById(id);
            if (navigationNameTv == null) {
                break missingId;
            }

            id = R.id.navigationRecyclerView;
            RecyclerView navigationRecyclerView = rootView.findViewById(id);
            if (navigationRecyclerView == null) {
                break missingId;
            }

            return new NavigationListLayoutBinding((LinearLayout) rootView, navigationNameTv,
                    navigationRecyclerView);
        }
        // The missing view is reported as a NullPointerException carrying the resource name of the
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
