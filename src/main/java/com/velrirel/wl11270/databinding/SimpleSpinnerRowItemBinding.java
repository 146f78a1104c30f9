/*
 * Binds the simple_spinner_row_item layout, a LinearLayout root holding one text view found by the
 * spinnertext id. inflate builds the tree and calls bind, which throws a NullPointerException
 * naming that id when it is absent.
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

public final class SimpleSpinnerRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnertext;

  private SimpleSpinnerRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnertext) {
    this.rootView = rootView;
    this.spinnertext = spinnertext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row root, not the parent; attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.simple_spinner_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinnertext;
      TextView spinnertext = rootView.findViewById(id);
      if (spinnertext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup; another root type fails with
      // ClassCastException.
      return new SimpleSpinnerRowItemBinding((LinearLayout) rootView, spinnertext);
    }
    // spinnertext is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
