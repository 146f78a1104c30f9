/*
 * Builds a typed holder for the combined photo and video preview layout. inflate creates the view
 * tree and hands its root to bind, which finds the close icon, the VideoView and the ViewPager by
 * ID. bind keeps them in final public fields next to the root RelativeLayout. All three views must
 * exist, and the first missing one aborts binding with an exception naming its resource.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velrirel.wl11270.R;

public final class ActivityPhotoVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ViewPager viewPagerMain;

  private ActivityPhotoVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull VideoView videoView,
      @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.videoView = videoView;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the same tree reaches bind whether or not the caller
    // wants it added to parent. A null parent only means no parent layout parameters are applied.
    View root = inflater.inflate(R.layout.activity_photo_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close icon, video, pager, and id is updated before each one. The
    // exception therefore reports the earliest missing view in that sequence.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. Any other root type
      // throws ClassCastException here even when every ID was found.
      return new ActivityPhotoVideoPreviewBinding((RelativeLayout) rootView, ivClose, videoView,
          viewPagerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
