/*
 * Binds vp_third_layout, whose RelativeLayout root is exposed twice: through getRoot and as the
 * public startActivityRl field. inflate creates the root, and bind fills both from that same view.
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

public final class VpThirdLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as the root, so listeners or changes set through it apply to the
     * whole layout.
     */
    @NonNull
    public final RelativeLayout startActivityRl;

    private VpThirdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout startActivityRl) {
        this.rootView = rootView;
        this.startActivityRl = startActivityRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VpThirdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpThirdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.vp_third_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpThirdLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is made: the root view itself is cast and used as startActivityRl, and a
        // root of any other type throws ClassCastException here.
        RelativeLayout startActivityRl = (RelativeLayout) rootView;

        return new VpThirdLayoutBinding((RelativeLayout) rootView, startActivityRl);
    }
}
