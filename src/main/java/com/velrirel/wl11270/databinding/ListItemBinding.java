/*
 * Binds the views of one list_item row, made of a day name with open and close times, into typed
 * fields. inflate creates the row, and bind finds each required child by id, throwing with the
 * resource name of the first one missing.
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

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTime;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTiming;

  @NonNull
  public final TextView openTime;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTime,
      @NonNull TextView dayName, @NonNull LinearLayout layoutClose, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutTiming, @NonNull TextView openTime) {
    this.rootView = rootView;
    this.closeTime = closeTime;
    this.dayName = dayName;
    this.layoutClose = layoutClose;
    this.layoutTime = layoutTime;
    this.layoutTiming = layoutTiming;
    this.openTime = openTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the returned view is the row's own root; parent, when given,
    // only supplies layout parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup so the throw below can name whichever view was not
    // found first.
    missingId: {
      id = R.id.close_time;
      TextView closeTime = rootView.findViewById(id);
      if (closeTime == null) {
        break missingId;
      }

      id = R.id.day_name;
      TextView dayName = rootView.findViewById(id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      // layoutTiming is the root itself, not a child, so there is no lookup or null check and id
      // still holds layout_time at this point; this field and getRoot() return the same
      // LinearLayout.
      LinearLayout layoutTiming = (LinearLayout) rootView;

      id = R.id.open_time;
      TextView openTime = rootView.findViewById(id);
      if (openTime == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, closeTime, dayName, layoutClose,
          layoutTime, layoutTiming, openTime);
    }
    // Reached only through a break; the exception message carries the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
