/*
 * Binds the search_spinner_country_code layout, a LinearLayout root with two text views found
 * under txt_country_code and txt_CountryName. inflate creates the tree and passes its root to
 * bind. bind resolves both ids in that order and throws a NullPointerException naming whichever is
 * missing first.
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

public final class SearchSpinnerCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCountryName;

  private SearchSpinnerCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCountryCode, @NonNull TextView txtCountryName) {
    this.rootView = rootView;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryName = txtCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSpinnerCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSpinnerCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; with attachToParent true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.search_spinner_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSpinnerCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_country_code;
      TextView txtCountryCode = rootView.findViewById(id);
      if (txtCountryCode == null) {
        break missingId;
      }

      // The id keeps its mixed case, txt_CountryName; the layout must declare exactly that name
      // for this lookup to succeed.
      id = R.id.txt_CountryName;
      TextView txtCountryName = rootView.findViewById(id);
      if (txtCountryName == null) {
        break missingId;
      }

      // Reached only when both text views were found; the root is cast to LinearLayout without an
      // id check.
      return new SearchSpinnerCountryCodeBinding((LinearLayout) rootView, txtCountryCode,
          txtCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
