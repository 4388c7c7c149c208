/*
 * Holds typed references to the views of the mine_layout resource, so callers can reach them
 * without doing their own lookups. A binding comes from either inflate overload, which inflates
 * the layout and hands the result to bind, or from calling bind directly on a view that is already
 * inflated. bind looks up eight child views by id in a fixed order and fails on the first one that
 * is absent, so every public field of a returned binding is non-null. The LinearLayout root is
 * kept private and handed out through getRoot.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;
import com.draritia.ai.view.RoundImageView;

public final class MineLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, exposed only through getRoot; it is the view callers add to
     * a parent or window.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView currentVersionRightArrowIv;

    @NonNull
    public final RelativeLayout currentVersionRl;

    @NonNull
    public final TextView currentVersionTv;

    @NonNull
    public final RoundImageView mineAvatarIv;

    /**
     * Declared as a plain View, so bind accepts a view of any type under this id.
     */
    @NonNull
    public final View mineMaskUserName;

    @NonNull
    public final TextView mineUserNameTv;

    @NonNull
    public final RelativeLayout privacyPolicyRl;

    @NonNull
    public final RelativeLayout useAgreementRl;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private MineLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView currentVersionRightArrowIv,
            @NonNull RelativeLayout currentVersionRl, @NonNull TextView currentVersionTv,
            @NonNull RoundImageView mineAvatarIv, @NonNull View mineMaskUserName,
            @NonNull TextView mineUserNameTv, @NonNull RelativeLayout privacyPolicyRl,
            @NonNull RelativeLayout useAgreementRl) {
        this.rootView = rootView;
        this.currentVersionRightArrowIv = currentVersionRightArrowIv;
        this.currentVersionRl = currentVersionRl;
        this.currentVersionTv = currentVersionTv;
        this.mineAvatarIv = mineAvatarIv;
        this.mineMaskUserName = mineMaskUserName;
        this.mineUserNameTv = mineUserNameTv;
        this.privacyPolicyRl = privacyPolicyRl;
        this.useAgreementRl = useAgreementRl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place getRoot() into a
        // hierarchy itself, and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always left false here and done by addView below, so it happens at most
        // once. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.mine_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        // Labelled block: any failed lookup breaks out to the throw below and skips the
        // constructor, with id still holding the id that was not found. For example, if
        // currentVersionTv is absent, the first two lookups pass, id is left at
        // R.id.currentVersionTv, and the error names that resource.
        missingId: {
            id = R.id.currentVersionRightArrowIv;
            ImageView currentVersionRightArrowIv = rootView.findViewById(id);
            if (currentVersionRightArrowIv == null) {
                break missingId;
            }

            id = R.id.currentVersionRl;
            RelativeLayout currentVersionRl = rootView.findViewById(id);
            if (currentVersionRl == null) {
                break missingId;
            }

            id = R.id.currentVersionTv;
            TextView currentVersionTv = rootView.findViewById(id);
            if (currentVersionTv == null) {
                break missingId;
            }

            id = R.id.mineAvatarIv;
            RoundImageView mineAvatarIv = rootView.findViewById(id);
            if (mineAvatarIv == null) {
                break missingId;
            }

            id = R.id.mineMaskUserName;
            View mineMaskUserName = rootView.findViewById(id);
            if (mineMaskUserName == null) {
                break missingId;
            }

            id = R.id.mineUserNameTv;
            TextView mineUserNameTv = rootView.findViewById(id);
            if (mineUserNameTv == null) {
                break missingId;
            }

            id = R.id.privacyPolicyRl;
            RelativeLayout privacyPolicyRl = rootView.findViewById(id);
            if (privacyPolicyRl == null) {
                break missingId;
            }

            id = R.id.useAgreementRl;
            RelativeLayout useAgreementRl = rootView.findViewById(id);
            if (useAgreementRl == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; the cast throws ClassCastException
            // if the given root is not a LinearLayout.
            return new MineLayoutBinding((LinearLayout) rootView, currentVersionRightArrowIv, currentVersionRl,
                    currentVersionTv, mineAvatarIv, mineMaskUserName, mineUserNameTv, privacyPolicyRl,
                    useAgreementRl);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
