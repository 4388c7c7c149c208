/*
 * Binds the splash_activity_layout resource, whose RelativeLayout root has no children bound by
 * id, so the binding holds only that root; inflate creates the view and bind wraps it.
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

public final class SplashActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private SplashActivityLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; when attachToParent is true, the parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.splash_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashActivityLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is bind's only validation; a non-null view that is not
        // a RelativeLayout still fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SplashActivityLayoutBinding((RelativeLayout) rootView);
    }
}
