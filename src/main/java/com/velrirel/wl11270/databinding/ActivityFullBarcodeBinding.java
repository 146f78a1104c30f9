/*
 * Connects R.layout.activity_full_barcode to a TextView and two ImageViews found by id under a
 * RelativeLayout root. The inflate overloads only create the tree and delegate to bind. As a
 * result, every instance, however obtained, has passed the same three lookups and holds non-null
 * references. A failed lookup ends bind with a NullPointerException carrying the missing view's
 * resource name.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class ActivityFullBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgClose;

  private ActivityFullBarcodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView codeTv,
      @NonNull ImageView imgBarcode, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.imgBarcode = imgBarcode;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, typed RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityFullBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullBarcodeBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.code_tv;
      TextView codeTv = rootView.findViewById(id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.img_barcode;
      ImageView imgBarcode = rootView.findViewById(id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here, after all three lookups have succeeded.
      return new ActivityFullBarcodeBinding((RelativeLayout) rootView, codeTv, imgBarcode,
          imgClose);
    }
    // getResourceName yields a name of the form package:id/entry, so if only img_close is missing
    // the message ends in id/img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
