/*
 * Binds one row_card_detail_reward row: two inner RelativeLayouts and four text views, with the
 * row's root RelativeLayout exposed both through getRoot() and as relItem. inflate builds the row,
 * and bind checks each id in order, throwing with the name of the first missing id.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class RowCardDetailRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relData;

  @NonNull
  public final RelativeLayout relDisable;

  @NonNull
  public final RelativeLayout relItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  private RowCardDetailRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relData, @NonNull RelativeLayout relDisable,
      @NonNull RelativeLayout relItem, @NonNull TextView tvName, @NonNull TextView tvRewardType,
      @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.relData = relData;
    this.relDisable = relDisable;
    this.relItem = relItem;
    this.tvName = tvName;
    this.tvRewardType = tvRewardType;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCardDetailRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCardDetailRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the row itself; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.row_card_detail_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCardDetailRewardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw, with id naming the
    // view that was not found.
    missingId: {
      id = R.id.rel_data;
      RelativeLayout relData = rootView.findViewById(id);
      if (relData == null) {
        break missingId;
      }

      id = R.id.rel_disable;
      RelativeLayout relDisable = rootView.findViewById(id);
      if (relDisable == null) {
        break missingId;
      }

      // relItem is the root cast to RelativeLayout rather than a looked-up child, so it needs no
      // null check and is the same object as rootView.
      RelativeLayout relItem = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward_type;
      TextView tvRewardType = rootView.findViewById(id);
      if (tvRewardType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // rootView is cast here, so a root of any other class throws ClassCastException rather than
      // the missing-view exception.
      return new RowCardDetailRewardBinding((RelativeLayout) rootView, relData, relDisable, relItem,
          tvName, tvRewardType, tvStatus, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
