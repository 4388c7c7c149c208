/*
 * Binds the app bar layout by holding its root LinearLayout and ten descendants, among them an
 * AndroidX Toolbar, two RoundImageViews and four TextViews. The inflate overloads build the tree
 * from layout_appbar_layout and delegate to bind. bind fetches each view by id and calls the
 * private constructor only once all ten lookups have succeeded. If any view is absent, bind throws
 * a NullPointerException naming the first missing id, so callers can use every public field
 * without null checks.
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

public final class LayoutAppbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightMoreIv;

  @NonNull
  public final TextView titleLayoutAuthorTv;

  /**
   * Declared as the app's RoundImageView, so if the view with this id is some other class, the
   * assignment in bind throws ClassCastException rather than returning null.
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
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar. The view with this id in
   * the layout must be that class for the typed assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RoundImageView toolbarIvAvatar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitle2;

  private LayoutAppbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightMoreIv,
      @NonNull TextView titleLayoutAuthorTv, @NonNull RoundImageView titleLayoutIv,
      @NonNull LinearLayout titleLayoutLl, @NonNull RelativeLayout titleRlContainer,
      @NonNull TextView titleShareTv, @NonNull Toolbar toolbar,
      @NonNull RoundImageView toolbarIvAvatar, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitle2) {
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
  public static LayoutAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root then gets no layout params from a
    // container, so its layout_* attributes have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. Attaching
    // happens through addView below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_appbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies exactly the view that was
    // not found.
    int id;
    missingId: {
      // The ten lookups run in the order of the fields. A missing view that comes earlier hides
      // any missing views that come later, so the exception reports only the first.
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

      // The two title ids use underscores (toolbar_title, toolbar_title2) while their fields use
      // camel case. Renaming one of these ids in the layout changes the R.id name used here.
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

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another type
      // throws ClassCastException here rather than a NullPointerException.
      return new LayoutAppbarLayoutBinding((LinearLayout) rootView, rightMoreIv, titleLayoutAuthorTv,
          titleLayoutIv, titleLayoutLl, titleRlContainer, titleShareTv, toolbar, toolbarIvAvatar,
          toolbarTitle, toolbarTitle2);
    }
    // For example, if rightMoreIv through titleShareTv are found but toolbar is not, id equals
    // R.id.toolbar and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
