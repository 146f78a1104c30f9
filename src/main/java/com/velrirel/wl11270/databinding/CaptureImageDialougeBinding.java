/*
 * Binds the `capture_image_dialouge` layout. `inflate` creates the view tree and `bind` pulls out
 * four text views (`titleTv`, `tv_camera`, `tv_cancel` and `tv_gallery`), storing them with the
 * `LinearLayout` root. If any of them is missing, `bind` throws with that view's resource name
 * instead of returning a partial object.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class CaptureImageDialougeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGallery;

  private CaptureImageDialougeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv,
      @NonNull TextView tvCamera, @NonNull TextView tvCancel, @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureImageDialougeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no parent layout params apply; the caller decides
    // where the root goes, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureImageDialougeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `inflate` is told not to attach, so it returns this layout's root rather than the parent;
    // attachment is done by hand below so that this same root reaches `bind`.
    View root = inflater.inflate(R.layout.capture_image_dialouge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureImageDialougeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run title, camera, cancel, gallery and stop at the first failure. For example, if
      // both `tv_camera` and `tv_gallery` are missing, only `tv_camera` is named in the exception.
      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = rootView.findViewById(id);
      if (tvGallery == null) {
        break missingId;
      }

      // Reached only once all four lookups returned non-null views. The cast requires the root to
      // be a `LinearLayout`.
      return new CaptureImageDialougeBinding((LinearLayout) rootView, titleTv, tvCamera, tvCancel,
          tvGallery);
    }
    // `getResourceName` maps the int id back to its `package:id/name` form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
