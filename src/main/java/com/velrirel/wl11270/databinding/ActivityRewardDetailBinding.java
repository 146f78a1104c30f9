/*
 * Binds the reward detail layout to eighteen typed children plus its LinearLayout root. The
 * children are an ImageView, five LinearLayout rows, a RelativeLayout, a nested toolbar binding,
 * nine TextViews and a plain View. inflate builds the tree from the layout resource and hands the
 * root to bind, which looks up every ID in a fixed sequence and constructs the holder only once
 * all are found. Callers then reach each view through the public final fields and the root through
 * getRoot().
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class ActivityRewardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeIv;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llCancelReason;

  @NonNull
  public final LinearLayout llExpiry;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llTnc;

  @NonNull
  public final RelativeLayout relData;

  @NonNull
  public final ToolbarWithoutMenuBinding toolbar;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvExpiryLabel;

  @NonNull
  public final TextView tvExpiryValue;

  @NonNull
  public final TextView tvOfferName;

  @NonNull
  public final TextView tvOfferTypeValue;

  @NonNull
  public final TextView tvReasonLabel;

  @NonNull
  public final TextView tvReasonValue;

  @NonNull
  public final TextView tvTncValue;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed
   * every argument was found. It just copies the references into the final fields.
   */
  private ActivityRewardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeIv, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llCancelReason, @NonNull LinearLayout llExpiry,
      @NonNull LinearLayout llName, @NonNull LinearLayout llTnc, @NonNull RelativeLayout relData,
      @NonNull ToolbarWithoutMenuBinding toolbar, @NonNull TextView tvAmountValue,
      @NonNull TextView tvCouponCode, @NonNull TextView tvExpiryLabel,
      @NonNull TextView tvExpiryValue, @NonNull TextView tvOfferName,
      @NonNull TextView tvOfferTypeValue, @NonNull TextView tvReasonLabel,
      @NonNull TextView tvReasonValue, @NonNull TextView tvTncValue, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barcodeIv = barcodeIv;
    this.llAmount = llAmount;
    this.llCancelReason = llCancelReason;
    this.llExpiry = llExpiry;
    this.llName = llName;
    this.llTnc = llTnc;
    this.relData = relData;
    this.toolbar = toolbar;
    this.tvAmountValue = tvAmountValue;
    this.tvCouponCode = tvCouponCode;
    this.tvExpiryLabel = tvExpiryLabel;
    this.tvExpiryValue = tvExpiryValue;
    this.tvOfferName = tvOfferName;
    this.tvOfferTypeValue = tvOfferTypeValue;
    this.tvReasonLabel = tvReasonLabel;
    this.tvReasonValue = tvReasonValue;
    this.tvTncValue = tvTncValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching. When attachToParent is true it is added to parent
    // afterwards, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.activity_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before calling findViewById, so a break leaves id on the
    // missing view. Of the eighteen lookups, only the first absent one is reported: if both
    // ll_name and tv_tnc_value are missing, the error names ll_name.
    missingId: {
      id = R.id.barcode_iv;
      ImageView barcodeIv = rootView.findViewById(id);
      if (barcodeIv == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_cancel_reason;
      LinearLayout llCancelReason = rootView.findViewById(id);
      if (llCancelReason == null) {
        break missingId;
      }

      id = R.id.ll_expiry;
      LinearLayout llExpiry = rootView.findViewById(id);
      if (llExpiry == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_tnc;
      LinearLayout llTnc = rootView.findViewById(id);
      if (llTnc == null) {
        break missingId;
      }

      id = R.id.rel_data;
      RelativeLayout relData = rootView.findViewById(id);
      if (relData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View so that ToolbarWithoutMenuBinding.bind can wrap it.
      // If it is missing, that call is skipped and the toolbar ID is reported.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

      id = R.id.tv_amount_value;
      TextView tvAmountValue = rootView.findViewById(id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      TextView tvCouponCode = rootView.findViewById(id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_expiry_label;
      TextView tvExpiryLabel = rootView.findViewById(id);
      if (tvExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tv_expiry_value;
      TextView tvExpiryValue = rootView.findViewById(id);
      if (tvExpiryValue == null) {
        break missingId;
      }

      id = R.id.tv_offer_name;
      TextView tvOfferName = rootView.findViewById(id);
      if (tvOfferName == null) {
        break missingId;
      }

      id = R.id.tv_offer_type_value;
      TextView tvOfferTypeValue = rootView.findViewById(id);
      if (tvOfferTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_reason_label;
      TextView tvReasonLabel = rootView.findViewById(id);
      if (tvReasonLabel == null) {
        break missingId;
      }

      id = R.id.tv_reason_value;
      TextView tvReasonValue = rootView.findViewById(id);
      if (tvReasonValue == null) {
        break missingId;
      }

      id = R.id.tv_tnc_value;
      TextView tvTncValue = rootView.findViewById(id);
      if (tvTncValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is only checked for presence and kept as a generic View, so a view of any type
      // carrying this ID satisfies it.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share the TextView
      // or LinearLayout type, so swapping two would still compile but wire fields to the wrong
      // views. The cast also requires the root to be a LinearLayout.
      return new ActivityRewardDetailBinding((LinearLayout) rootView, barcodeIv, llAmount,
          llCancelReason, llExpiry, llName, llTnc, relData, binding_toolbar, tvAmountValue,
          tvCouponCode, tvExpiryLabel, tvExpiryValue, tvOfferName, tvOfferTypeValue, tvReasonLabel,
          tvReasonValue, tvTncValue, viewLine);
    }
    // The failure is raised as a NullPointerException. Its message carries the resource name that
    // getResourceName derives from the int ID, so the report reads by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
