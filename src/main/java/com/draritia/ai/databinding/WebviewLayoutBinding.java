/*
 * Binds webview_layout: a LinearLayout root containing two FrameLayouts and a WebView, each found
 * by id. inflate hands the new hierarchy to bind, which looks up the three children in order and
 * throws on the first missing one. The root is kept in rootLayout and returned by getRoot.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

public final class WebviewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout dialogWebView;

    /**
     * This is a child FrameLayout found by R.id.rootView, not the root; the actual root is
     * rootLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    private WebviewLayoutBinding(@NonNull LinearLayout rootLayout,
            @NonNull FrameLayout dialogWebView,
            @NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.dialogWebView = dialogWebView;
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; a requested attach needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.webview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named.
        int id;
        missingId: {
            id = R.id.dialogWebView;
            FrameLayout dialogWebView = rootView.findViewById(id);
            if (dialogWebView == null) {
                break missingId;
            }

            id = R.id.rootView;
            // Named rootView1 because the parameter already uses the name rootView; this local is
            // the child, while the parameter is cast to become rootLayout.
            FrameLayout rootView1 = rootView.findViewById(id);
            if (rootView1 == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The parameter, not rootView1, becomes the root; it must be a LinearLayout or the
            // cast throws ClassCastException.
            return new WebviewLayoutBinding((LinearLayout) rootView, dialogWebView, rootView1, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
