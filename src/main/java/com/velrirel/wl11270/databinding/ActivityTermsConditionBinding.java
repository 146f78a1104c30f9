/*
 * Gives typed access to the terms and conditions screen. `inflate` builds
 * `activity_terms_condition` and hands its root to `bind`. `bind` requires a toolbar view, which
 * it wraps in a `ToolbarWithoutMenuBinding`, and two text views, throwing on the first one that is
 * absent. The result holds the root and these three entries in final fields.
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

public final class ActivityTermsConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarWithoutMenuBinding toolbar;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvTermConditionContent;

  private ActivityTermsConditionBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithoutMenuBinding toolbar, @NonNull TextView tvNoDataFound,
      @NonNull TextView tvTermConditionContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvNoDataFound = tvNoDataFound;
    this.tvTermConditionContent = tvTermConditionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while `attachToRoot` false keeps the returned view as
    // this layout's root. `attachToParent` true needs a non-null parent for the `addView` below.
    View root = inflater.inflate(R.layout.activity_terms_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsConditionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing it reports `toolbar` even if the text
      // views are also absent.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before the text views are checked; if one of them turns out to
      // be missing, it is discarded along with everything else.
      ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tv_term_condition_content;
      TextView tvTermConditionContent = rootView.findViewById(id);
      if (tvTermConditionContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a `LinearLayout`, otherwise it throws
      // `ClassCastException`.
      return new ActivityTermsConditionBinding((LinearLayout) rootView, binding_toolbar,
          tvNoDataFound, tvTermConditionContent);
    }
    // Turns the failing id into its resource name so the message names the view, for example one
    // ending in `id/tv_no_data_found`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
