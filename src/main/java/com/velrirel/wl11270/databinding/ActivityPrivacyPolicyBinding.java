/*
 * Binds the privacy policy layout, whose root is a LinearLayout, to a nested toolbar binding and
 * two TextViews. inflate builds the tree and forwards its root to bind. bind resolves the toolbar
 * first and wraps it in ToolbarWithoutMenuBinding, then finds the remaining TextViews, throwing
 * with the first ID it cannot find.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarWithoutMenuBinding toolbar;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvPrivacyPolicyContent;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithoutMenuBinding toolbar, @NonNull TextView tvNoDataFound,
      @NonNull TextView tvPrivacyPolicyContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvNoDataFound = tvNoDataFound;
    this.tvPrivacyPolicyContent = tvPrivacyPolicyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root equal to the inflated layout, which bind needs. The
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is made as soon as its view is found, so if a later TextView is
      // missing, that binding is dropped along with the thrown exception.
      ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_content;
      TextView tvPrivacyPolicyContent = rootView.findViewById(id);
      if (tvPrivacyPolicyContent == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be one. Any other root type
      // throws ClassCastException after every lookup has succeeded.
      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, binding_toolbar,
          tvNoDataFound, tvPrivacyPolicyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
