/*
 * Gives typed access to the guide page layout: its root RelativeLayout, a ViewPager and three
 * selector ImageViews. The inflate overloads create the tree from guide_page_layout and hand it to
 * bind. bind looks up each view by id and builds the object only when all four are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.draritia.ai.R;

public final class GuidePageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager guidePageVp;

  @NonNull
  public final ImageView ivVpFirstSelector;

  @NonNull
  public final ImageView ivVpSecondSelector;

  @NonNull
  public final ImageView ivVpThirdSelector;

  private GuidePageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager guidePageVp,
      @NonNull ImageView ivVpFirstSelector, @NonNull ImageView ivVpSecondSelector,
      @NonNull ImageView ivVpThirdSelector) {
    this.rootView = rootView;
    this.guidePageVp = guidePageVp;
    this.ivVpFirstSelector = ivVpFirstSelector;
    this.ivVpSecondSelector = ivVpSecondSelector;
    this.ivVpThirdSelector = ivVpThirdSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are created for the root, so its layout_* attributes
    // are dropped until the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. It only uses parent to create layout params,
    // and addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and end at the first absent view. id keeps that view's id for
      // the message at the end.
      id = R.id.guidePageVp;
      ViewPager guidePageVp = rootView.findViewById(id);
      if (guidePageVp == null) {
        break missingId;
      }

      id = R.id.ivVpFirstSelector;
      ImageView ivVpFirstSelector = rootView.findViewById(id);
      if (ivVpFirstSelector == null) {
        break missingId;
      }

      id = R.id.ivVpSecondSelector;
      ImageView ivVpSecondSelector = rootView.findViewById(id);
      if (ivVpSecondSelector == null) {
        break missingId;
      }

      id = R.id.ivVpThirdSelector;
      ImageView ivVpThirdSelector = rootView.findViewById(id);
      if (ivVpThirdSelector == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here, even though all four lookups succeeded.
      return new GuidePageLayoutBinding((RelativeLayout) rootView, guidePageVp, ivVpFirstSelector,
          ivVpSecondSelector, ivVpThirdSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
