/*
 * Wraps an inflated toolbar_chat view tree in typed fields: inflate builds it, and bind looks up
 * each required child once, so callers use the fields instead of repeated findViewById. A missing
 * child stops bind with the resource name of the absent id.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds toolbar_chat. The root is included with the id toolbar, so toolbar and the root are the
 * same view.
 */
public final class ToolbarChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivOrgProfile;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView typingStatus;

  private ToolbarChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivOrgProfile, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvUsername, @NonNull TextView typingStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivOrgProfile = ivOrgProfile;
    this.toolbar = toolbar;
    this.tvUsername = tvUsername;
    this.typingStatus = typingStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false still gives the root the parent's layout
    // params, while the binding keeps the layout's own root; it is added to parent by hand
    // afterwards.
    View root = inflater.inflate(R.layout.toolbar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarChatBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so a break out of the labelled block leaves the
    // failing id for the message below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_org_profile;
      CircleImageView ivOrgProfile = rootView.findViewById(id);
      if (ivOrgProfile == null) {
        break missingId;
      }

      // No lookup: the root itself is the toolbar, and a root of another type fails this cast with
      // ClassCastException rather than the missing-id error.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.typing_status;
      TextView typingStatus = rootView.findViewById(id);
      if (typingStatus == null) {
        break missingId;
      }

      return new ToolbarChatBinding((RelativeLayout) rootView, ivBack, ivOrgProfile, toolbar,
          tvUsername, typingStatus);
    }
    // Turns the id into its full resource name, e.g. com.velrirel.wl11270:id/tv_username, which
    // the exception then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
