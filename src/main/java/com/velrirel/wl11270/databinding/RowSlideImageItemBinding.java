/*
 * Binds the row_slide_image_item layout, exposing a PhotoView from the PhotoView library and the
 * image view with id iv_close under a RelativeLayout root. inflate creates the tree and calls
 * bind, which resolves both children by id in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.velrirel.wl11270.R;

public final class RowSlideImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as PhotoView, so the layout must declare that class or a subclass at image_content, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PhotoView imageContent;

  @NonNull
  public final ImageView ivClose;

  private RowSlideImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView imageContent, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.imageContent = imageContent;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSlideImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSlideImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so bind sees this item's root; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_slide_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSlideImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_content;
      PhotoView imageContent = rootView.findViewById(id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Only the two children are checked by id; the root is cast to RelativeLayout with no
      // lookup.
      return new RowSlideImageItemBinding((RelativeLayout) rootView, imageContent, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
