/*
 * Binds `contact_list_layout`. `bind` finds an image view and two text views by id and also
 * exposes the root itself a second time as `llItem`. A missing id ends `bind` with a
 * `NullPointerException` naming it. `inflate` creates the tree and feeds its root to `bind`.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class ContactListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactType;

  /**
   * The same object as the root view, not a separate child, so changes through `llItem` affect
   * what `getRoot` returns.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvContactType;

  @NonNull
  public final TextView tvContactValue;

  private ContactListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactType, @NonNull LinearLayout llItem,
      @NonNull TextView tvContactType, @NonNull TextView tvContactValue) {
    this.rootView = rootView;
    this.ivContactType = ivContactType;
    this.llItem = llItem;
    this.tvContactType = tvContactType;
    this.tvContactValue = tvContactValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; `attachToRoot` false keeps the returned view as the
    // item root, and `attachToParent` true needs a non-null parent for `addView`.
    View root = inflater.inflate(R.layout.contact_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The checked ids are `iv_contact_type`, `tv_contact_type` and `tv_contact_value`, in that
      // order; the first absent one is reported.
      id = R.id.iv_contact_type;
      ImageView ivContactType = rootView.findViewById(id);
      if (ivContactType == null) {
        break missingId;
      }

      // No lookup: `llItem` is the root cast to `LinearLayout`, so it can never be missing and
      // `id` is not updated for it. The cast throws `ClassCastException` if the root is another
      // type.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_contact_type;
      TextView tvContactType = rootView.findViewById(id);
      if (tvContactType == null) {
        break missingId;
      }

      id = R.id.tv_contact_value;
      TextView tvContactValue = rootView.findViewById(id);
      if (tvContactValue == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as `llItem`.
      return new ContactListLayoutBinding((LinearLayout) rootView, ivContactType, llItem,
          tvContactType, tvContactValue);
    }
    // The reported name is always one of the three looked-up ids, never `llItem`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
