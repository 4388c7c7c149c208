/*
 * Holds typed references to the left-icon app bar layout: a LinearLayout root with a Toolbar, two
 * RoundImageViews, four TextViews, an ImageView, a LinearLayout and a RelativeLayout beneath it.
 * The field set, id names and lookup order match the plain app bar binding, but the views are
 * inflated from layout_appbar_left_icon_layout. inflate creates the tree and passes it to bind.
 * bind either returns a binding with all ten views resolved or throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;
import com.draritia.ai.view.RoundImageView;

public final class LayoutAppbarLeftIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightMoreIv;

  @NonNull
  public final TextView titleLayoutAuthorTv;

  /**
   * Typed as RoundImageView, so a view with this id that is not that class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final RoundImageView titleLayoutIv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final RelativeLayout titleRlContainer;

  @NonNull
  public final TextView titleShareTv;

  /**
   * The AndroidX appcompat Toolbar, so the layout has to declare that class under this id for bind
   * to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RoundImageView toolbarIvAvatar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitle2;

  private LayoutAppbarLeftIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rightMoreIv, @NonNull TextView titleLayoutAuthorTv,
      @NonNull RoundImageView titleLayoutIv, @NonNull LinearLayout titleLayoutLl,
      @NonNull RelativeLayout titleRlContainer, @NonNull TextView titleShareTv,
      @NonNull Toolbar toolbar, @NonNull RoundImageView toolbarIvAvatar,
      @NonNull TextView toolbarTitle, @NonNull TextView toolbarTitle2) {
    this.rootView = rootView;
    this.rightMoreIv = rightMoreIv;
    this.titleLayoutAuthorTv = titleLayoutAuthorTv;
    this.titleLayoutIv = titleLayoutIv;
    this.titleLayoutLl = titleLayoutLl;
    this.titleRlContainer = titleRlContainer;
    this.titleShareTv = titleShareTv;
    this.toolbar = toolbar;
    this.toolbarIvAvatar = toolbarIvAvatar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitle2 = toolbarTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarLeftIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes are not turned into layout params
    // until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarLeftIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to create layout params.
    // Attaching through addView below means a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_appbar_left_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarLeftIconLayoutBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so the message after the labeled block can name
    // the view that was missing.
    int id;
    missingId: {
      // Each lookup is followed by a null check that breaks out of the block. A layout missing
      // several of these views is reported only by the earliest one in this order.
      id = R.id.rightMoreIv;
      ImageView rightMoreIv = rootView.findViewById(id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.titleLayoutAuthorTv;
      TextView titleLayoutAuthorTv = rootView.findViewById(id);
      if (titleLayoutAuthorTv == null) {
        break missingId;
      }

      id = R.id.titleLayoutIv;
      RoundImageView titleLayoutIv = rootView.findViewById(id);
      if (titleLayoutIv == null) {
        break missingId;
      }

      id = R.id.titleLayoutLl;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.titleRlContainer;
      RelativeLayout titleRlContainer = rootView.findViewById(id);
      if (titleRlContainer == null) {
        break missingId;
      }

      id = R.id.titleShareTv;
      TextView titleShareTv = rootView.findViewById(id);
      if (titleShareTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarIvAvatar;
      RoundImageView toolbarIvAvatar = rootView.findViewById(id);
      if (toolbarIvAvatar == null) {
        break missingId;
      }

      // The id names toolbar_title and toolbar_title2 differ in style from their fields, so the
      // R.id constants here follow the layout's names, not the Java names.
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title2;
      TextView toolbarTitle2 = rootView.findViewById(id);
      if (toolbarTitle2 == null) {
        break missingId;
      }

      // Constructed only after all ten lookups pass. The unchecked cast to LinearLayout throws
      // ClassCastException if the root has some other type.
      return new LayoutAppbarLeftIconLayoutBinding((LinearLayout) rootView, rightMoreIv,
          titleLayoutAuthorTv, titleLayoutIv, titleLayoutLl, titleRlContainer, titleShareTv,
          toolbar, toolbarIvAvatar, toolbarTitle, toolbarTitle2);
    }
    // For example, if every lookup through toolbarIvAvatar succeeds but toolbar_title is absent,
    // id still holds R.id.toolbar_title and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
