/*
 * Binds the list of category_list_layout and its pull-to-refresh container. inflate loads the
 * layout under an optional parent, and bind resolves moreCategoryRecyclerView, then
 * moreCategorySwipeRefresh, by id. A missing view stops bind with a NullPointerException that
 * names its resource. If both views are missing, only the list's id is named, because the lookups
 * stop at the first gap.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

/**
 * Holds the refresh layout and the list of category_list_layout.
 */
public final class CategoryListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView moreCategoryRecyclerView;

    @NonNull
    public final SwipeRefreshLayout moreCategorySwipeRefresh;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private CategoryListLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView moreCategoryRecyclerView, @NonNull SwipeRefreshLayout moreCategorySwipeRefresh) {
        this.rootView = rootView;
        this.moreCategoryRecyclerView = moreCategoryRecyclerView;
        this.moreCategorySwipeRefresh = moreCategorySwipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and attached afterwards, so the same path serves both the
        // attached and the detached case.
        View root = inflater.inflate(R.layout.category_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryListLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        missingId: {
            id = R.id.moreCategoryRecyclerView;
            RecyclerView moreCategoryRecyclerView = rootView.findViewById(id);
            if (moreCategoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.moreCategorySwipeRefresh;
            SwipeRefreshLayout moreCategorySwipeRefresh = rootView.findViewById(id);
            if (moreCategorySwipeRefresh == null) {
                break missingId;
            }

            // The cast to LinearLayout throws a ClassCastException if the layout's root is some
            // other type of view.
            return new CategoryListLayoutBinding((LinearLayout) rootView, moreCategoryRecyclerView, moreCategorySwipeRefresh);
        }
        // id is the last value set before the break; for example, it is
        // R.id.moreCategorySwipeRefresh when the list was found but the refresh layout was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
