/*
 * Binds the row_photos_videos layout: inflate builds its view tree and defers to bind. bind finds
 * the two image views by id, reuses the RelativeLayout root as relMain, and fails with a
 * NullPointerException that names the first id it could not find.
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

public final class RowPhotosVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout relMain;

  private RowPhotosVideosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPicture,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout relMain) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivPlay = ivPlay;
    this.relMain = relMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPhotosVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPhotosVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, so bind gets the row's root even
    // when attachToParent is true; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.row_photos_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPhotosVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // relMain and rootView are one object; a root of another type fails this cast with
      // ClassCastException.
      RelativeLayout relMain = (RelativeLayout) rootView;

      return new RowPhotosVideosBinding((RelativeLayout) rootView, ivPicture, ivPlay, relMain);
    }
    // id still holds the id of the failed lookup here and is turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
