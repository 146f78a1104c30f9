/*
 * Wraps the location screen's layout, whose root is a RelativeLayout, in an object that holds two
 * LinearLayouts, a nested RelativeLayout and four TextViews for the header, the empty state, a
 * start prompt and the current location. The inflate overloads build the tree from
 * R.layout.fragment_location and pass its root to bind. bind finds each child by id in a fixed
 * order and either returns a fully populated binding or throws NullPointerException with the
 * resource name of the id whose lookup failed.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutMap;

  /**
   * Typed as RelativeLayout because bind's assignment from findViewById casts to this type. The
   * view with id ll_map_data must therefore be a RelativeLayout or a subclass, otherwise binding
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout llMapData;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView txtClickHereToStart;

  @NonNull
  public final TextView txtCurrentLocation;

  private FragmentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutMap,
      @NonNull RelativeLayout llMapData, @NonNull TextView tvHeader,
      @NonNull TextView tvNoDataFound, @NonNull TextView txtClickHereToStart,
      @NonNull TextView txtCurrentLocation) {
    this.rootView = rootView;
    this.layoutAddress = layoutAddress;
    this.layoutMap = layoutMap;
    this.llMapData = llMapData;
    this.tvHeader = tvHeader;
    this.tvNoDataFound = tvNoDataFound;
    this.txtClickHereToStart = txtClickHereToStart;
    this.txtCurrentLocation = txtCurrentLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly. Attaching here instead of inside inflate keeps root, not parent, as the value
      // handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_address;
      LinearLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_map;
      LinearLayout layoutMap = rootView.findViewById(id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.ll_map_data;
      RelativeLayout llMapData = rootView.findViewById(id);
      if (llMapData == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.txt_click_here_to_start;
      TextView txtClickHereToStart = rootView.findViewById(id);
      if (txtClickHereToStart == null) {
        break missingId;
      }

      id = R.id.txt_current_location;
      TextView txtCurrentLocation = rootView.findViewById(id);
      if (txtCurrentLocation == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a root that is not a
      // RelativeLayout surfaces as ClassCastException, not as a missing-view error.
      return new FragmentLocationBinding((RelativeLayout) rootView, layoutAddress, layoutMap,
          llMapData, tvHeader, tvNoDataFound, txtClickHereToStart, txtCurrentLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
