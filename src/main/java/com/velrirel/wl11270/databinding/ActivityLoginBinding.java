/*
 * Connects R.layout.activity_login to sixteen views under a LinearLayout root: three Buttons, two
 * CustomEditTexts, two ImageViews, three LinearLayouts and six TextViews. bind looks them up one
 * by one in alphabetical order of their ids and stops at the first one that is absent, so an
 * instance exists only when every view was found. Both inflate overloads end in bind. The private
 * constructor just stores the references, which stay final for the binding's life.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;
import com.velrirel.wl11270.customview.CustomEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginFb;

  @NonNull
  public final Button btnLoginGoogle;

  /**
   * CustomEditText is the app's own class. Because findViewById casts on assignment, a view with
   * edt_email that is not a CustomEditText makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomEditText edtEmail;

  @NonNull
  public final CustomEditText edtPassword;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final LinearLayout llOr;

  @NonNull
  public final LinearLayout llWhite;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDontHave;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvQrNo;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so bind is the only source of instances, and its checks guarantee that all seventeen
   * arguments are non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnLoginFb, @NonNull Button btnLoginGoogle, @NonNull CustomEditText edtEmail,
      @NonNull CustomEditText edtPassword, @NonNull ImageView imgPassword, @NonNull ImageView imgQr,
      @NonNull LinearLayout llLogo, @NonNull LinearLayout llOr, @NonNull LinearLayout llWhite,
      @NonNull TextView tvCancel, @NonNull TextView tvDontHave, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvLogin, @NonNull TextView tvQrNo, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginGoogle = btnLoginGoogle;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.imgPassword = imgPassword;
    this.imgQr = imgQr;
    this.llLogo = llLogo;
    this.llOr = llOr;
    this.llWhite = llWhite;
    this.tvCancel = tvCancel;
    this.tvDontHave = tvDontHave;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.tvQrNo = tvQrNo;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout, the top of the tree in which every field
    // was found.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root keeps no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached by the inflater; the root is added to parent afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // R.id.btn_login_fb is also bound in ActivityLoginnBinding. The id is shared across layouts,
      // but each binding searches only its own root, so the lookups never see each other's views.
      id = R.id.btn_login_fb;
      Button btnLoginFb = rootView.findViewById(id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      Button btnLoginGoogle = rootView.findViewById(id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.edt_email;
      CustomEditText edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      CustomEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.img_password;
      ImageView imgPassword = rootView.findViewById(id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = rootView.findViewById(id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.ll_logo;
      LinearLayout llLogo = rootView.findViewById(id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.ll_or;
      LinearLayout llOr = rootView.findViewById(id);
      if (llOr == null) {
        break missingId;
      }

      id = R.id.ll_white;
      LinearLayout llWhite = rootView.findViewById(id);
      if (llWhite == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dont_have;
      TextView tvDontHave = rootView.findViewById(id);
      if (tvDontHave == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_qr_no;
      TextView tvQrNo = rootView.findViewById(id);
      if (tvQrNo == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Six TextViews and three
      // LinearLayouts sit next to each other, so a swap would still compile but bind the wrong
      // view to a field.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnLoginFb, btnLoginGoogle,
          edtEmail, edtPassword, imgPassword, imgQr, llLogo, llOr, llWhite, tvCancel, tvDontHave,
          tvForgotPassword, tvLogin, tvQrNo, tvRegister);
    }
    // With the lookups in alphabetical order, a layout lacking both tv_qr_no and tv_register
    // reports tv_qr_no. Only after that is fixed does the next run reveal tv_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
