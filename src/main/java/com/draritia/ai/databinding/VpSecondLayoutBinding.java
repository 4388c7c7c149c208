/*
 * Holds the RelativeLayout root of vp_second_layout and nothing else, since no child views are
 * bound by id. inflate produces the root, and bind checks it for null before casting.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

public final class VpSecondLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private VpSecondLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VpSecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpSecondLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs the root's layout params here; attaching happens through
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.vp_second_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpSecondLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the view is non-null but not a RelativeLayout.
        return new VpSecondLayoutBinding((RelativeLayout) rootView);
    }
}
