/*
 * Binds one stamp_viewpager_item page: a RelativeLayout root that doubles as layoutCardBackground,
 * plus a LinearLayout, a RecyclerView and four text views found by id. inflate builds the tree and
 * calls bind. bind takes the root alias first, then resolves each child in field order, stopping
 * at the first missing one with a NullPointerException naming it. Only references are stored;
 * setting up the RecyclerView, such as its adapter and layout manager, is left to the code holding
 * the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class StampViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so anything applied to it, such as a background, applies to the whole
   * page.
   */
  @NonNull
  public final RelativeLayout layoutCardBackground;

  @NonNull
  public final LinearLayout layoutMsg;

  @NonNull
  public final RecyclerView recyclerViewStamp;

  @NonNull
  public final TextView txtBottomMessage;

  @NonNull
  public final TextView txtCardProviderName1;

  @NonNull
  public final TextView txtExpiryDate;

  @NonNull
  public final TextView txtNoData;

  private StampViewpagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutCardBackground, @NonNull LinearLayout layoutMsg,
      @NonNull RecyclerView recyclerViewStamp, @NonNull TextView txtBottomMessage,
      @NonNull TextView txtCardProviderName1, @NonNull TextView txtExpiryDate,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.layoutCardBackground = layoutCardBackground;
    this.layoutMsg = layoutMsg;
    this.recyclerViewStamp = recyclerViewStamp;
    this.txtBottomMessage = txtBottomMessage;
    this.txtCardProviderName1 = txtCardProviderName1;
    this.txtExpiryDate = txtExpiryDate;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards so bind gets the page root; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.stamp_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampViewpagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup, so it needs no id check; a root that is not a RelativeLayout
      // fails with ClassCastException before any missing-id error can arise.
      RelativeLayout layoutCardBackground = (RelativeLayout) rootView;

      id = R.id.layout_msg;
      LinearLayout layoutMsg = rootView.findViewById(id);
      if (layoutMsg == null) {
        break missingId;
      }

      // The AndroidX RecyclerView; the layout must declare that class or a subclass at
      // recycler_viewStamp, or the assignment fails with ClassCastException.
      id = R.id.recycler_viewStamp;
      RecyclerView recyclerViewStamp = rootView.findViewById(id);
      if (recyclerViewStamp == null) {
        break missingId;
      }

      id = R.id.txt_bottomMessage;
      TextView txtBottomMessage = rootView.findViewById(id);
      if (txtBottomMessage == null) {
        break missingId;
      }

      id = R.id.txt_cardProviderName1;
      TextView txtCardProviderName1 = rootView.findViewById(id);
      if (txtCardProviderName1 == null) {
        break missingId;
      }

      id = R.id.txt_expiry_date;
      TextView txtExpiryDate = rootView.findViewById(id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      // Last lookup in the fixed order, so it is reported only when layout_msg through
      // txt_expiry_date were all found.
      id = R.id.txt_noData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only after all six id lookups succeed.
      return new StampViewpagerItemBinding((RelativeLayout) rootView, layoutCardBackground,
          layoutMsg, recyclerViewStamp, txtBottomMessage, txtCardProviderName1, txtExpiryDate,
          txtNoData);
    }
    // id still holds the lookup that failed and is resolved to its resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
