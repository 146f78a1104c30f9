/*
 * Connects R.layout.activity_full_image to two views under a RelativeLayout root: an ImageView and
 * a PhotoView. inflate creates the tree and delegates to bind. bind checks both ids in turn and
 * builds the instance only when both are found; otherwise it throws with the missing id's name.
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

public final class ActivityFullImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final PhotoView imgFullscreen;

  private ActivityFullImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDone,
      @NonNull PhotoView imgFullscreen) {
    this.rootView = rootView;
    this.imgDone = imgDone;
    this.imgFullscreen = imgFullscreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullImageBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_done;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.img_fullscreen;
      // findViewById is generic, so this assignment casts to PhotoView. A view with this id of
      // another class fails with ClassCastException rather than taking the null branch below.
      PhotoView imgFullscreen = rootView.findViewById(id);
      if (imgFullscreen == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root cast requires a RelativeLayout
      // root.
      return new ActivityFullImageBinding((RelativeLayout) rootView, imgDone, imgFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
