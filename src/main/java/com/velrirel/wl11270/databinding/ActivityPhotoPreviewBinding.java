/*
 * Turns the photo preview layout into a holder of typed views. inflate builds the view tree from
 * the layout resource and passes its root to bind, which finds the zoomable PhotoView and the
 * close ImageView under it. bind stores both views, along with the root, in final fields. If the
 * layout lacks either ID, the failure happens inside bind rather than later, when a field is used.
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

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageContent;

  @NonNull
  public final ImageView ivClose;

  private ActivityPhotoPreviewBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout parameters while root
    // stays the inflated layout itself. That way bind below searches the new tree, and attaching
    // happens separately, only when asked.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned before each lookup, it still holds the ID of the first view not found, e.g.
    // image_content when both are missing.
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

      return new ActivityPhotoPreviewBinding((RelativeLayout) rootView, imageContent, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
