/*
 * Binds the `business_list_layout` view tree. `inflate` creates it and `bind` finds the single
 * required `ImageView` with id `iv_info_items`, failing with that view's resource name when it is
 * absent. The layout's root must be a `LinearLayout` for the cast in `bind`.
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

public final class BusinessListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfoItems;

  private BusinessListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInfoItems) {
    this.rootView = rootView;
    this.ivInfoItems = ivInfoItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false so `inflate` returns the new root; the parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.business_list_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever `attachToParent` is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_info_items;
      // With only one lookup, `iv_info_items` is the only id the error path below can ever report.
      ImageView ivInfoItems = rootView.findViewById(id);
      if (ivInfoItems == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` when the layout root is a different view type.
      return new BusinessListLayoutBinding((LinearLayout) rootView, ivInfoItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
