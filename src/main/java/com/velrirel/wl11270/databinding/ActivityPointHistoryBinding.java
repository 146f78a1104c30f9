/*
 * Binds the point history layout to typed views: a RecyclerView, a reward RelativeLayout, a
 * SwipeRefreshLayout, a nested toolbar binding and a TextView. inflate creates the tree and passes
 * its root to bind, which checks each ID in turn and builds the holder only when all five are
 * found. The toolbar is kept as a ToolbarWithoutMenuBinding rather than a bare view, so callers
 * reach its children through that object.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class ActivityPointHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerPoint;

  @NonNull
  public final RelativeLayout relReward;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ToolbarWithoutMenuBinding toolbar;

  @NonNull
  public final TextView tvNoDataFound;

  private ActivityPointHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerPoint, @NonNull RelativeLayout relReward,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ToolbarWithoutMenuBinding toolbar,
      @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.recyclerPoint = recyclerPoint;
    this.relReward = relReward;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here. When attachToParent is true, the root is added to parent
    // afterwards, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_point_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the first view in this
    // sequence that the layout lacks.
    missingId: {
      id = R.id.recycler_point;
      RecyclerView recyclerPoint = rootView.findViewById(id);
      if (recyclerPoint == null) {
        break missingId;
      }

      id = R.id.rel_reward;
      RelativeLayout relReward = rootView.findViewById(id);
      if (relReward == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View because the holder keeps its binding, not the view. A
      // missing toolbar stops binding before ToolbarWithoutMenuBinding.bind runs.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      return new ActivityPointHistoryBinding((RelativeLayout) rootView, recyclerPoint, relReward,
          swipeContainer, binding_toolbar, tvNoDataFound);
    }
    // The numeric ID is resolved to its resource name so the message identifies the view. For
    // example, a layout without tv_no_data_found passes the first four lookups and then reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
