/*
 * Gives typed access to the list footer layout: a RelativeLayout root containing two
 * RelativeLayouts, a FrameLayout, a ProgressBar and two TextViews. inflate builds the tree from
 * list_view_layout_footer and delegates to bind. bind looks up all six descendants by id and
 * constructs the binding only when every one is present. The first missing view ends bind with a
 * NullPointerException carrying its resource name. Unlike some sibling bindings, no field here
 * aliases the root.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

public final class ListViewLayoutFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, so unlike the root alias used by other bindings, this is a
   * separate view from rootView.
   */
  @NonNull
  public final RelativeLayout bottomLoadingViewIsloading;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RelativeLayout mbottomLoadingViewComplete;

  @NonNull
  public final TextView tvPrompt;

  private ListViewLayoutFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLoadingViewIsloading,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull ProgressBar loadingPb,
      @NonNull TextView loadingText, @NonNull RelativeLayout mbottomLoadingViewComplete,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.bottomLoadingViewIsloading = bottomLoadingViewIsloading;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadingPb = loadingPb;
    this.loadingText = loadingText;
    this.mbottomLoadingViewComplete = mbottomLoadingViewComplete;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewLayoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are created for the root, so its layout_* attributes
    // stay unused until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewLayoutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the inflater never attaches. Attaching happens via
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.list_view_layout_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewLayoutFooterBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the message after the labeled block names the
    // view that was absent.
    int id;
    missingId: {
      // Views are resolved in field order. When several are missing, only the earliest in this
      // sequence is reported.
      id = R.id.bottom_loading_view_isloading;
      RelativeLayout bottomLoadingViewIsloading = rootView.findViewById(id);
      if (bottomLoadingViewIsloading == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = rootView.findViewById(id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = rootView.findViewById(id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.mbottom_loading_view_complete;
      RelativeLayout mbottomLoadingViewComplete = rootView.findViewById(id);
      if (mbottomLoadingViewComplete == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check after all six lookups succeed. A root
      // of another type throws ClassCastException here.
      return new ListViewLayoutFooterBinding((RelativeLayout) rootView,
          bottomLoadingViewIsloading, loadMoreLoadFailView, loadingPb, loadingText,
          mbottomLoadingViewComplete, tvPrompt);
    }
    // For example, if loading_pb is missing, the break happens while id equals R.id.loading_pb, so
    // the message ends with its resource name and loading_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
