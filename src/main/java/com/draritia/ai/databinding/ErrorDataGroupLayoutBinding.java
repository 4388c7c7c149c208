/*
 * Keeps typed references to the views of the error_data_group_layout resource: its root
 * RelativeLayout and six descendants (an ImageView, a LinearLayout and four TextViews). Both
 * inflate overloads build the view tree from that resource and pass it to bind, which is the only
 * place instances are constructed. bind looks up each descendant by id in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names that id. A binding
 * that is returned therefore has every public field non-null.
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

public final class ErrorDataGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child, so a change made through either field affects one view.
   */
  @NonNull
  public final RelativeLayout errorDataGroupBgRl;

  @NonNull
  public final ImageView errorDataGroupIvIcon;

  @NonNull
  public final LinearLayout errorDataGroupLlNoSearch;

  @NonNull
  public final TextView errorDataGroupLlNoSearchTv;

  @NonNull
  public final TextView errorDataGroupTvTip;

  @NonNull
  public final TextView errorDataGroupTvUpdateBtn;

  @NonNull
  public final TextView errorDataGroupZhangwei;

  private ErrorDataGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout errorDataGroupBgRl, @NonNull ImageView errorDataGroupIvIcon,
      @NonNull LinearLayout errorDataGroupLlNoSearch,
      @NonNull TextView errorDataGroupLlNoSearchTv, @NonNull TextView errorDataGroupTvTip,
      @NonNull TextView errorDataGroupTvUpdateBtn, @NonNull TextView errorDataGroupZhangwei) {
    this.rootView = rootView;
    this.errorDataGroupBgRl = errorDataGroupBgRl;
    this.errorDataGroupIvIcon = errorDataGroupIvIcon;
    this.errorDataGroupLlNoSearch = errorDataGroupLlNoSearch;
    this.errorDataGroupLlNoSearchTv = errorDataGroupLlNoSearchTv;
    this.errorDataGroupTvTip = errorDataGroupTvTip;
    this.errorDataGroupTvUpdateBtn = errorDataGroupTvUpdateBtn;
    this.errorDataGroupZhangwei = errorDataGroupZhangwei;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDataGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's
    // layout_* attributes have no effect until the caller adds it to a container with params of
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDataGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, and the inflater is
    // never asked to attach. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent, or the addView call fails.
    View root = inflater.inflate(R.layout.error_data_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDataGroupLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break out of the labeled block it still
    // names the view that was missing, and the message below is built from it.
    int id;
    missingId: {
      // The root is cast, not searched for, so a root of any other view type throws
      // ClassCastException here before any lookup runs.
      RelativeLayout errorDataGroupBgRl = (RelativeLayout) rootView;

      id = R.id.error_data_group_iv_icon;
      // findViewById checks the root and its whole subtree and returns null when no view carries
      // the id, which is the case each following break handles.
      ImageView errorDataGroupIvIcon = rootView.findViewById(id);
      if (errorDataGroupIvIcon == null) {
        break missingId;
      }

      id = R.id.error_data_group_ll_no_search;
      LinearLayout errorDataGroupLlNoSearch = rootView.findViewById(id);
      if (errorDataGroupLlNoSearch == null) {
        break missingId;
      }

      id = R.id.error_data_group_ll_no_search_tv;
      TextView errorDataGroupLlNoSearchTv = rootView.findViewById(id);
      if (errorDataGroupLlNoSearchTv == null) {
        break missingId;
      }

      id = R.id.error_data_group_tv_tip;
      TextView errorDataGroupTvTip = rootView.findViewById(id);
      if (errorDataGroupTvTip == null) {
        break missingId;
      }

      id = R.id.error_data_group_tv_update_btn;
      TextView errorDataGroupTvUpdateBtn = rootView.findViewById(id);
      if (errorDataGroupTvUpdateBtn == null) {
        break missingId;
      }

      id = R.id.error_data_group_zhangwei;
      TextView errorDataGroupZhangwei = rootView.findViewById(id);
      if (errorDataGroupZhangwei == null) {
        break missingId;
      }

      return new ErrorDataGroupLayoutBinding((RelativeLayout) rootView, errorDataGroupBgRl,
          errorDataGroupIvIcon, errorDataGroupLlNoSearch, errorDataGroupLlNoSearchTv,
          errorDataGroupTvTip, errorDataGroupTvUpdateBtn, errorDataGroupZhangwei);
    }
    // Reached only through a break. For example, if the icon is found but
    // error_data_group_ll_no_search is not, id still holds that second id and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
