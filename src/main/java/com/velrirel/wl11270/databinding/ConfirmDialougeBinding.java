/*
 * Binds `confirm_dialouge`: a `LinearLayout` root with title and message text views plus two text
 * views used as yes and no buttons. `inflate` creates the tree, then `bind` looks the four views
 * up by id. `bind` either returns all four with the root or throws naming the first missing id.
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

public final class ConfirmDialougeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView noBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView yesBtn;

  private ConfirmDialougeBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTv,
      @NonNull TextView noBtn, @NonNull TextView titleTv, @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.noBtn = noBtn;
    this.titleTv = titleTv;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialougeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialougeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` false makes `inflate` return this layout's root so `bind` receives it;
    // attachment, if requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.confirm_dialouge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialougeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run `messageTv`, `noBtn`, `titleTv`, `yesBtn`. For example, a layout lacking both
      // button ids reports only `noBtn`.
      id = R.id.messageTv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.noBtn;
      TextView noBtn = rootView.findViewById(id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yesBtn;
      TextView yesBtn = rootView.findViewById(id);
      if (yesBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires a `LinearLayout` root.
      return new ConfirmDialougeBinding((LinearLayout) rootView, messageTv, noBtn, titleTv, yesBtn);
    }
    // `getResourceName` turns the numeric id into its `package:id/name` text so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
