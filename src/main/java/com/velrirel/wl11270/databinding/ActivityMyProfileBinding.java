/*
 * Connects R.layout.activity_my_profile to its views and to a nested binding for the toolbar. bind
 * looks up fifteen ids in alphabetical order and fails on the first that is absent. It then turns
 * the toolbar view into a ToolbarWithoutMenuBinding before building the instance through the
 * private constructor. The inflate overloads only create the tree and call bind, so each instance
 * has passed every check.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;
import com.velrirel.wl11270.customview.CustomSpinner;

/**
 * Holds the root, fourteen views of R.layout.activity_my_profile and a nested binding for its
 * toolbar. All are non-null once constructed.
 */
public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView here, while ActivityForceUpdateBinding binds the same R.id.btn_update as a Button;
   * each field type follows the widget in its own layout.
   */
  @NonNull
  public final TextView btnUpdate;

  /**
   * Plain EditText, unlike edt_email in ActivityLoginBinding, which is typed CustomEditText.
   */
  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final AppCompatAutoCompleteTextView edtEnterCountryCode;

  @NonNull
  public final EditText edtMobileno;

  @NonNull
  public final EditText edtName;

  /**
   * Typed View, so any widget with this id satisfies bind and the assignment cannot throw
   * ClassCastException; the same holds for secondView.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final RelativeLayout layoutProfileBg;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final CardView roundCardView;

  @NonNull
  public final View secondView;

  @NonNull
  public final CustomSpinner spinnerCountryCode;

  /**
   * Holds the nested binding built from the toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarWithoutMenuBinding toolbar;

  /**
   * Private; bind supplies all sixteen arguments in this order. Several share a type, such as
   * EditText three times and View twice, so a reordering would compile but mix up fields.
   */
  private ActivityMyProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUpdate,
      @NonNull EditText edtEmail, @NonNull AppCompatAutoCompleteTextView edtEnterCountryCode,
      @NonNull EditText edtMobileno, @NonNull EditText edtName, @NonNull View firstView,
      @NonNull ImageView imgProfile, @NonNull RelativeLayout layoutProfileBg,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond, @NonNull LinearLayout llThird,
      @NonNull CardView roundCardView, @NonNull View secondView,
      @NonNull CustomSpinner spinnerCountryCode, @NonNull ToolbarWithoutMenuBinding toolbar) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.edtEmail = edtEmail;
    this.edtEnterCountryCode = edtEnterCountryCode;
    this.edtMobileno = edtMobileno;
    this.edtName = edtName;
    this.firstView = firstView;
    this.imgProfile = imgProfile;
    this.layoutProfileBg = layoutProfileBg;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.roundCardView = roundCardView;
    this.secondView = secondView;
    this.spinnerCountryCode = spinnerCountryCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      // Ids here mix underscores with camelCase, as in edt_enterCountryCode, roundCardView and
      // spinner_countryCode, and each R.id reference must match the layout's spelling exactly.
      id = R.id.edt_enterCountryCode;
      AppCompatAutoCompleteTextView edtEnterCountryCode = rootView.findViewById(id);
      if (edtEnterCountryCode == null) {
        break missingId;
      }

      id = R.id.edt_mobileno;
      EditText edtMobileno = rootView.findViewById(id);
      if (edtMobileno == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.first_view;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layout_profile_bg;
      RelativeLayout layoutProfileBg = rootView.findViewById(id);
      if (layoutProfileBg == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = rootView.findViewById(id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = rootView.findViewById(id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = rootView.findViewById(id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.roundCardView;
      CardView roundCardView = rootView.findViewById(id);
      if (roundCardView == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.spinner_countryCode;
      // CustomSpinner is the app's own class; a view with this id of another class makes the
      // generic findViewById assignment throw ClassCastException.
      CustomSpinner spinnerCountryCode = rootView.findViewById(id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only its presence is checked here; its
      // contents are left to ToolbarWithoutMenuBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar is found. Any exception thrown inside
      // ToolbarWithoutMenuBinding.bind propagates out of this bind unchanged, since nothing here
      // catches it.
      ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

      return new ActivityMyProfileBinding((LinearLayout) rootView, btnUpdate, edtEmail,
          edtEnterCountryCode, edtMobileno, edtName, firstView, imgProfile, layoutProfileBg,
          llFirst, llSecond, llThird, roundCardView, secondView, spinnerCountryCode,
          binding_toolbar);
    }
    // toolbar is the last id checked, so a layout missing only the toolbar fails after fourteen
    // successful lookups with a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
