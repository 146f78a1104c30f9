/*
 * Binds the row_social_media_item layout, a LinearLayout root with one image view. bind looks up
 * img by id, exposes the root a second time as llImg, and throws a NullPointerException carrying
 * the id's resource name if img is absent.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class RowSocialMediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llImg;

  private RowSocialMediaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout llImg) {
    this.rootView = rootView;
    this.img = img;
    this.llImg = llImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSocialMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSocialMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root rather than the parent; attaching then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_social_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSocialMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // llImg is the root itself, so it and getRoot() return the same LinearLayout.
      LinearLayout llImg = (LinearLayout) rootView;

      return new RowSocialMediaItemBinding((LinearLayout) rootView, img, llImg);
    }
    // Only the img lookup can break to this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
