/*
 * Gives typed access to the views of the navigation_list_item layout: a LinearLayout root holding
 * two TextViews, a RoundImageView avatar and a RelativeLayout. Both inflate overloads end in bind,
 * which resolves the four children by id. It either returns a binding with all fields set or
 * throws, naming the first id not found.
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
import com.draritia.ai.view.RoundImageView;

public final class NavigationListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView navigationItemDescTv;

    @NonNull
    public final RoundImageView navigationItemIvAvatar;

    @NonNull
    public final TextView navigationItemNameTv;

    @NonNull
    public final RelativeLayout navigationListRl;

    /**
     * Private; bind is the only caller, and it passes only non-null views.
     */
    private NavigationListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView navigationItemDescTv,
            @NonNull RoundImageView navigationItemIvAvatar, @NonNull TextView navigationItemNameTv,
            @NonNull RelativeLayout navigationListRl) {
        this.rootView = rootView;
        this.navigationItemDescTv = navigationItemDescTv;
        this.navigationItemIvAvatar = navigationItemIvAvatar;
        this.navigationItemNameTv = navigationItemNameTv;
        this.navigationListRl = navigationListRl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so that attaching, when asked for, is a single explicit
        // addView; a true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.navigation_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        // Lookups run in field order and stop at the first null, and id then holds the failed id.
        // If navigationItemNameTv is missing, id is R.id.navigationItemNameTv, the message names
        // it, and the later navigationListRl is never searched.
        missingId: {
            id = R.id.navigationItemDescTv;
            TextView navigationItemDescTv = rootView.findViewById(id);
            if (navigationItemDescTv == null) {
                break missingId;
            }

            id = R.id.navigationItemIvAvatar;
            RoundImageView navigationItemIvAvatar = rootView.findViewById(id);
            if (navigationItemIvAvatar == null) {
                break missingId;
            }

            id = R.id.navigationItemNameTv;
            TextView navigationItemNameTv = rootView.findViewById(id);
            if (navigationItemNameTv == null) {
                break missingId;
            }

            id = R.id.navigationListRl;
            RelativeLayout navigationListRl = rootView.findViewById(id);
            if (navigationListRl == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new NavigationListItemBinding((LinearLayout) rootView, navigationItemDescTv, navigationItemIvAvatar,
                    navigationItemNameTv, navigationListRl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
