/*
 * Wraps one row built from the row_offer_layout resource so callers reach its views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each required child by id, casts the root itself to a
 * LinearLayout, and passes everything to the private constructor. A lookup that finds nothing
 * stops binding at once and raises a NullPointerException naming the first absent id, so no partly
 * bound instance is ever built.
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

/**
 * Every view field is non-null once an instance exists, because the only constructor is private
 * and bind reaches it only after every lookup has succeeded.
 */
public final class RowOfferLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imgMenuStamp;

  @NonNull
  public final ImageView ivPromotionalOffer;

  @NonNull
  public final LinearLayout layoutPromotionalOffer;

  @NonNull
  public final LinearLayout layoutRedeemOffer;

  @NonNull
  public final LinearLayout layoutReferralOffer;

  /**
   * Same object as the root view: bind gets it by casting the root rather than by an id lookup, so
   * it has no null check of its own.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout relDate;

  @NonNull
  public final RelativeLayout relDateValue;

  @NonNull
  public final RelativeLayout relOfferImage;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView txtOfferType;

  @NonNull
  public final TextView txtOfferValue;

  @NonNull
  public final TextView txtPointsRequire;

  @NonNull
  public final TextView txtRedeemEnddate;

  @NonNull
  public final TextView txtRedeemOfferTitle;

  @NonNull
  public final TextView txtRedeemStartdate;

  @NonNull
  public final TextView txtReferralTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValidLabel;

  /**
   * Only stores the references it is given and checks nothing; the null checks all live in bind.
   */
  private RowOfferLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout imgMenuStamp,
      @NonNull ImageView ivPromotionalOffer, @NonNull LinearLayout layoutPromotionalOffer,
      @NonNull LinearLayout layoutRedeemOffer, @NonNull LinearLayout layoutReferralOffer,
      @NonNull LinearLayout llMain, @NonNull RelativeLayout relDate,
      @NonNull RelativeLayout relDateValue, @NonNull RelativeLayout relOfferImage,
      @NonNull TextView tvEndDate, @NonNull TextView txtOfferType, @NonNull TextView txtOfferValue,
      @NonNull TextView txtPointsRequire, @NonNull TextView txtRedeemEnddate,
      @NonNull TextView txtRedeemOfferTitle, @NonNull TextView txtRedeemStartdate,
      @NonNull TextView txtReferralTitle, @NonNull TextView txtTitle,
      @NonNull TextView txtValidLabel) {
    this.rootView = rootView;
    this.imgMenuStamp = imgMenuStamp;
    this.ivPromotionalOffer = ivPromotionalOffer;
    this.layoutPromotionalOffer = layoutPromotionalOffer;
    this.layoutRedeemOffer = layoutRedeemOffer;
    this.layoutReferralOffer = layoutReferralOffer;
    this.llMain = llMain;
    this.relDate = relDate;
    this.relDateValue = relDateValue;
    this.relOfferImage = relOfferImage;
    this.tvEndDate = tvEndDate;
    this.txtOfferType = txtOfferType;
    this.txtOfferValue = txtOfferValue;
    this.txtPointsRequire = txtPointsRequire;
    this.txtRedeemEnddate = txtRedeemEnddate;
    this.txtRedeemOfferTitle = txtRedeemOfferTitle;
    this.txtRedeemStartdate = txtRedeemStartdate;
    this.txtReferralTitle = txtReferralTitle;
    this.txtTitle = txtTitle;
    this.txtValidLabel = txtValidLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static RowOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent is still passed so the
    // root's layout parameters come from it. Attaching is done separately below so that bind
    // always receives the row's own root, because inflate with attaching on returns the parent
    // instead.
    View root = inflater.inflate(R.layout.row_offer_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfferLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the error message below reports it.
    int id;
    // Labelled block: any failed lookup breaks out to the shared error path after the block, and
    // the block can only otherwise end through its return.
    missingId: {
      id = R.id.img_menuStamp;
      RelativeLayout imgMenuStamp = rootView.findViewById(id);
      if (imgMenuStamp == null) {
        break missingId;
      }

      id = R.id.iv_promotional_offer;
      ImageView ivPromotionalOffer = rootView.findViewById(id);
      if (ivPromotionalOffer == null) {
        break missingId;
      }

      id = R.id.layout_promotional_offer;
      LinearLayout layoutPromotionalOffer = rootView.findViewById(id);
      if (layoutPromotionalOffer == null) {
        break missingId;
      }

      id = R.id.layout_redeem_offer;
      LinearLayout layoutRedeemOffer = rootView.findViewById(id);
      if (layoutRedeemOffer == null) {
        break missingId;
      }

      id = R.id.layout_referral_offer;
      LinearLayout layoutReferralOffer = rootView.findViewById(id);
      if (layoutReferralOffer == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-id error.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rel_date;
      RelativeLayout relDate = rootView.findViewById(id);
      if (relDate == null) {
        break missingId;
      }

      id = R.id.rel_dateValue;
      RelativeLayout relDateValue = rootView.findViewById(id);
      if (relDateValue == null) {
        break missingId;
      }

      id = R.id.rel_offer_image;
      RelativeLayout relOfferImage = rootView.findViewById(id);
      if (relOfferImage == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.txt_offer_type;
      TextView txtOfferType = rootView.findViewById(id);
      if (txtOfferType == null) {
        break missingId;
      }

      id = R.id.txt_offer_value;
      TextView txtOfferValue = rootView.findViewById(id);
      if (txtOfferValue == null) {
        break missingId;
      }

      id = R.id.txt_points_require;
      TextView txtPointsRequire = rootView.findViewById(id);
      if (txtPointsRequire == null) {
        break missingId;
      }

      id = R.id.txt_redeem_enddate;
      TextView txtRedeemEnddate = rootView.findViewById(id);
      if (txtRedeemEnddate == null) {
        break missingId;
      }

      id = R.id.txt_redeem_offer_title;
      TextView txtRedeemOfferTitle = rootView.findViewById(id);
      if (txtRedeemOfferTitle == null) {
        break missingId;
      }

      id = R.id.txt_redeem_startdate;
      TextView txtRedeemStartdate = rootView.findViewById(id);
      if (txtRedeemStartdate == null) {
        break missingId;
      }

      id = R.id.txt_referral_title;
      TextView txtReferralTitle = rootView.findViewById(id);
      if (txtReferralTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_valid_label;
      TextView txtValidLabel = rootView.findViewById(id);
      if (txtValidLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen id lookups returned non-null views.
      return new RowOfferLayoutBinding((LinearLayout) rootView, imgMenuStamp, ivPromotionalOffer,
          layoutPromotionalOffer, layoutRedeemOffer, layoutReferralOffer, llMain, relDate,
          relDateValue, relOfferImage, tvEndDate, txtOfferType, txtOfferValue, txtPointsRequire,
          txtRedeemEnddate, txtRedeemOfferTitle, txtRedeemStartdate, txtReferralTitle, txtTitle,
          txtValidLabel);
    }
    // Turns the numeric id into its full resource name so the message names the view, for example
    // txt_title, instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
