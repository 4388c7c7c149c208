/*
 * Wraps the header/footer layout, holding its RelativeLayout root plus an ImageView, a ProgressBar
 * and a TextView inside it. The inflate overloads build the tree from layout_header_and_footer and
 * pass it to bind. bind uses the root itself as headContainer, resolves the other three views by
 * id, and throws a NullPointerException naming the first id it cannot find.
 */
package com.draritia.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draritia.ai.R;

public final class LayoutHeaderAndFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind casts the root rather than looking up a child.
   * Changes through either field act on one view.
   */
  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final ImageView headerFooterImageView;

  @NonNull
  public final ProgressBar headerFooterPbView;

  @NonNull
  public final TextView headerFooterTextView;

  private LayoutHeaderAndFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headContainer, @NonNull ImageView headerFooterImageView,
      @NonNull ProgressBar headerFooterPbView, @NonNull TextView headerFooterTextView) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.headerFooterImageView = headerFooterImageView;
    this.headerFooterPbView = headerFooterPbView;
    this.headerFooterTextView = headerFooterTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderAndFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container, so its layout_*
    // attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderAndFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent only shapes the layout params, and addView
    // below attaches, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_and_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderAndFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root that is not a RelativeLayout throws ClassCastException
      // before any id lookup happens.
      RelativeLayout headContainer = (RelativeLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.header_footer_image_view;
      ImageView headerFooterImageView = rootView.findViewById(id);
      if (headerFooterImageView == null) {
        break missingId;
      }

      id = R.id.header_footer_pb_view;
      ProgressBar headerFooterPbView = rootView.findViewById(id);
      if (headerFooterPbView == null) {
        break missingId;
      }

      id = R.id.header_footer_text_view;
      TextView headerFooterTextView = rootView.findViewById(id);
      if (headerFooterTextView == null) {
        break missingId;
      }

      return new LayoutHeaderAndFooterBinding((RelativeLayout) rootView, headContainer,
          headerFooterImageView, headerFooterPbView, headerFooterTextView);
    }
    // For example, if the image and progress views are found but header_footer_text_view is not,
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
