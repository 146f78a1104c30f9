/*
 * Binds one row_card_details row, a LinearLayout holding a location container and text views for a
 * date label, location, stamp and time. inflate creates the row without attaching it unless asked,
 * and bind resolves each child by id in a fixed order, throwing a NullPointerException that names
 * the first id not found.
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

public final class RowCardDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStamp;

  @NonNull
  public final TextView tvTime;

  private RowCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLocation, @NonNull TextView tvLabelDate,
      @NonNull TextView tvLocation, @NonNull TextView tvStamp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutLocation = layoutLocation;
    this.tvLabelDate = tvLabelDate;
    this.tvLocation = tvLocation;
    this.tvStamp = tvStamp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here so inflate returns the row's root, which bind requires; a non-null parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.row_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCardDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom; for example, if tv_stamp and tv_time are both absent, the message
    // names tv_stamp because the break happens at the first failure.
    missingId: {
      id = R.id.layout_location;
      LinearLayout layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.tv_label_date;
      TextView tvLabelDate = rootView.findViewById(id);
      if (tvLabelDate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_stamp;
      TextView tvStamp = rootView.findViewById(id);
      if (tvStamp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root must be a LinearLayout or this
      // cast fails.
      return new RowCardDetailsBinding((LinearLayout) rootView, layoutLocation, tvLabelDate,
          tvLocation, tvStamp, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
