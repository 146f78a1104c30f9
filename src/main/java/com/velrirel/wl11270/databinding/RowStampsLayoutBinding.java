/*
 * Binds the row_stamps_layout resource: a RelativeLayout root with three image views looked up by
 * id. Either inflate overload builds the tree and calls bind. bind checks the views in declaration
 * order and stops at the first absent one, raising a NullPointerException that names it. All
 * fields are final, so an instance stays tied to the views it first bound.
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

import com.velrirel.wl11270.R;

public final class RowStampsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCustomizeStampImage;

  @NonNull
  public final ImageView imageStampFilledEmptyColor;

  @NonNull
  public final ImageView imageStampTicked;

  private RowStampsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCustomizeStampImage,
      @NonNull ImageView imageStampFilledEmptyColor, @NonNull ImageView imageStampTicked) {
    this.rootView = rootView;
    this.imageCustomizeStampImage = imageCustomizeStampImage;
    this.imageStampFilledEmptyColor = imageStampFilledEmptyColor;
    this.imageStampTicked = imageStampTicked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStampsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStampsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation so bind always gets this layout's root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_stamps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStampsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several ids are absent the error names the earliest
      // one, here image_customizeStampImage before the other two.
      id = R.id.image_customizeStampImage;
      ImageView imageCustomizeStampImage = rootView.findViewById(id);
      if (imageCustomizeStampImage == null) {
        break missingId;
      }

      id = R.id.image_stampFilledEmptyColor;
      ImageView imageStampFilledEmptyColor = rootView.findViewById(id);
      if (imageStampFilledEmptyColor == null) {
        break missingId;
      }

      id = R.id.image_stamp_ticked;
      ImageView imageStampTicked = rootView.findViewById(id);
      if (imageStampTicked == null) {
        break missingId;
      }

      // The root is cast with no lookup; a root that is not a RelativeLayout fails here with
      // ClassCastException, not with the missing-id error.
      return new RowStampsLayoutBinding((RelativeLayout) rootView, imageCustomizeStampImage,
          imageStampFilledEmptyColor, imageStampTicked);
    }
    // id still names the lookup that failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
