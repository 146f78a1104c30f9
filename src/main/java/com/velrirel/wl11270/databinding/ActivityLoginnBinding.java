/*
 * Connects R.layout.activity_loginn, a layout separate from activity_login, to seven views under a
 * LinearLayout root. bind walks the ids in alphabetical order and stops at the first null result.
 * Only when all seven are present does it cast the root and call the private constructor. Both
 * inflate overloads funnel into bind.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

/**
 * Holds the root and seven views of R.layout.activity_loginn. Its three button fields are typed
 * TextView, unlike ActivityLoginBinding, where btn_login_fb and btn_login_google are Buttons.
 */
public final class ActivityLoginnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnApple;

  @NonNull
  public final TextView btnLoginFb;

  @NonNull
  public final TextView btnLoginGoogle;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSkip;

  /**
   * Five of the seven view parameters share the TextView type, so the argument order at the call
   * in bind must match this list exactly.
   */
  private ActivityLoginnBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApple,
      @NonNull TextView btnLoginFb, @NonNull TextView btnLoginGoogle, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layoutTop, @NonNull TextView tvAppName, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnApple = btnApple;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginGoogle = btnLoginGoogle;
    this.imgLogo = imgLogo;
    this.layoutTop = layoutTop;
    this.tvAppName = tvAppName;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginnBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loginn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginnBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_apple;
      TextView btnApple = rootView.findViewById(id);
      if (btnApple == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      // Declared TextView to match this layout, while the same id in activity_login is bound as a
      // Button. A widget of any TextView subclass passes this assignment.
      TextView btnLoginFb = rootView.findViewById(id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      TextView btnLoginGoogle = rootView.findViewById(id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      // img_logo and layout_top are also bound by ActivityForceUpdateBinding with the same types.
      // Since each bind searches only the tree it is given, the shared ids do not interfere.
      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActivityLoginnBinding((LinearLayout) rootView, btnApple, btnLoginFb,
          btnLoginGoogle, imgLogo, layoutTop, tvAppName, tvSkip);
    }
    // For example, a layout with btn_apple but no btn_login_fb fails at the second lookup, and the
    // message names btn_login_fb even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
