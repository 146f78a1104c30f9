/*
 * Holds typed references to the views in the fragment_setting layout that screen code reads or
 * updates, so callers need no repeated findViewById lookups. A caller gets an instance from one of
 * the inflate overloads, which inflate the layout and pass its root to bind, or by calling bind on
 * a root that is already inflated. bind looks up each required id in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. Otherwise it hands every
 * view it found to the private constructor. The toolbar entry is itself a nested binding built
 * from the view with the toolbar id, and getRoot returns the RelativeLayout at the top of the
 * layout.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrirel.wl11270.R;

/**
 * Instances do not change after construction: every field is final and set once by the
 * constructor, and bind is the only path that builds one.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final RoundedImageView cardLogoIv;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView inviterfrndsTv;

  @NonNull
  public final ImageView ivLogoIcon;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout layoutAccountInfo;

  @NonNull
  public final LinearLayout layoutAddToAndroidPasses;

  @NonNull
  public final LinearLayout layoutLoginPage;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final LinearLayout layoutQrProfile;

  @NonNull
  public final LinearLayout layoutTermCondition;

  @NonNull
  public final LinearLayout linChat;

  @NonNull
  public final LinearLayout linCommunicationPreference;

  @NonNull
  public final LinearLayout linLogout;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final RelativeLayout relBackground;

  @NonNull
  public final TextView termsTv;

  /**
   * This is the binding for the views under the element with id toolbar, not a view itself, so its
   * widgets are reached as fields of this binding and not looked up here.
   */
  @NonNull
  public final ToolbarWithoutMenuBinding toolbar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQrNumber;

  @NonNull
  public final TextView txtAddToAndroidPasses;

  @NonNull
  public final TextView txtCommunicationPreference;

  @NonNull
  public final TextView txtCustomerId;

  @NonNull
  public final TextView txtLogout;

  @NonNull
  public final TextView txtQrcode;

  @NonNull
  public final TextView txtTextname;

  @NonNull
  public final TextView txtUpdateProfile;

  @NonNull
  public final TextView txtfullextent;

  @NonNull
  public final TextView txtnotlogedin;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor only stores them and does no lookups of its own.
   */
  private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull RoundedImageView cardLogoIv, @NonNull ImageView imgQrCode,
      @NonNull TextView inviterfrndsTv, @NonNull ImageView ivLogoIcon, @NonNull ImageView ivQrcode,
      @NonNull LinearLayout layoutAccountInfo, @NonNull LinearLayout layoutAddToAndroidPasses,
      @NonNull LinearLayout layoutLoginPage, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutProfile,
      @NonNull LinearLayout layoutQrProfile, @NonNull LinearLayout layoutTermCondition,
      @NonNull LinearLayout linChat, @NonNull LinearLayout linCommunicationPreference,
      @NonNull LinearLayout linLogout, @NonNull LinearLayout llShareApp,
      @NonNull TextView privacyPolicy, @NonNull RelativeLayout relBackground,
      @NonNull TextView termsTv, @NonNull ToolbarWithoutMenuBinding toolbar,
      @NonNull TextView tvChat, @NonNull TextView tvName, @NonNull TextView tvQrNumber,
      @NonNull TextView txtAddToAndroidPasses, @NonNull TextView txtCommunicationPreference,
      @NonNull TextView txtCustomerId, @NonNull TextView txtLogout, @NonNull TextView txtQrcode,
      @NonNull TextView txtTextname, @NonNull TextView txtUpdateProfile,
      @NonNull TextView txtfullextent, @NonNull TextView txtnotlogedin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cardLogoIv = cardLogoIv;
    this.imgQrCode = imgQrCode;
    this.inviterfrndsTv = inviterfrndsTv;
    this.ivLogoIcon = ivLogoIcon;
    this.ivQrcode = ivQrcode;
    this.layoutAccountInfo = layoutAccountInfo;
    this.layoutAddToAndroidPasses = layoutAddToAndroidPasses;
    this.layoutLoginPage = layoutLoginPage;
    this.layoutMain = layoutMain;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutProfile = layoutProfile;
    this.layoutQrProfile = layoutQrProfile;
    this.layoutTermCondition = layoutTermCondition;
    this.linChat = linChat;
    this.linCommunicationPreference = linCommunicationPreference;
    this.linLogout = linLogout;
    this.llShareApp = llShareApp;
    this.privacyPolicy = privacyPolicy;
    this.relBackground = relBackground;
    this.termsTv = termsTv;
    this.toolbar = toolbar;
    this.tvChat = tvChat;
    this.tvName = tvName;
    this.tvQrNumber = tvQrNumber;
    this.txtAddToAndroidPasses = txtAddToAndroidPasses;
    this.txtCommunicationPreference = txtCommunicationPreference;
    this.txtCustomerId = txtCustomerId;
    this.txtLogout = txtLogout;
    this.txtQrcode = txtQrcode;
    this.txtTextname = txtTextname;
    this.txtUpdateProfile = txtUpdateProfile;
    this.txtfullextent = txtfullextent;
    this.txtnotlogedin = txtnotlogedin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind was given, cast to RelativeLayout; this is the view a caller
    // attaches or displays.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return parent
    // and not the layout's root, which bind needs. Passing parent still lets the root take layout
    // parameters generated by that parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is added after inflation, so the returned binding's root is the newly added child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the listed ids, including one inflated elsewhere;
   * the root must be a RelativeLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // The labelled block works as an early exit: a failed lookup breaks out to the throw below,
    // and a successful run always leaves through the return at the block's end.
    missingId: {
      // Each id is assigned before its lookup and the checks run in this fixed order, so when
      // several views are absent only the first is reported; for example, if both btn_login and
      // tv_name are missing, the message names btn_login.
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cardLogoIv;
      // The generic result of findViewById is cast to the declared type, so a view of another
      // class under this id fails with ClassCastException and does not take the null break.
      RoundedImageView cardLogoIv = rootView.findViewById(id);
      if (cardLogoIv == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.inviterfrndsTv;
      TextView inviterfrndsTv = rootView.findViewById(id);
      if (inviterfrndsTv == null) {
        break missingId;
      }

      id = R.id.iv_logo_icon;
      ImageView ivLogoIcon = rootView.findViewById(id);
      if (ivLogoIcon == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.layout_account_info;
      LinearLayout layoutAccountInfo = rootView.findViewById(id);
      if (layoutAccountInfo == null) {
        break missingId;
      }

      id = R.id.layout_add_to_android_passes;
      LinearLayout layoutAddToAndroidPasses = rootView.findViewById(id);
      if (layoutAddToAndroidPasses == null) {
        break missingId;
      }

      id = R.id.layout_login_page;
      LinearLayout layoutLoginPage = rootView.findViewById(id);
      if (layoutLoginPage == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      LinearLayout layoutPrivacyPolicy = rootView.findViewById(id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      LinearLayout layoutProfile = rootView.findViewById(id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layout_qr_profile;
      LinearLayout layoutQrProfile = rootView.findViewById(id);
      if (layoutQrProfile == null) {
        break missingId;
      }

      id = R.id.layout_term_condition;
      LinearLayout layoutTermCondition = rootView.findViewById(id);
      if (layoutTermCondition == null) {
        break missingId;
      }

      id = R.id.lin_chat;
      LinearLayout linChat = rootView.findViewById(id);
      if (linChat == null) {
        break missingId;
      }

      id = R.id.lin_communicationPreference;
      LinearLayout linCommunicationPreference = rootView.findViewById(id);
      if (linCommunicationPreference == null) {
        break missingId;
      }

      id = R.id.lin_logout;
      LinearLayout linLogout = rootView.findViewById(id);
      if (linLogout == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = rootView.findViewById(id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rel_background;
      RelativeLayout relBackground = rootView.findViewById(id);
      if (relBackground == null) {
        break missingId;
      }

      id = R.id.termsTv;
      TextView termsTv = rootView.findViewById(id);
      if (termsTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its presence is checked here; the views under it are
      // bound on the next line.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so the toolbar's own bind runs even if a later id such
      // as tv_chat turns out to be missing.
      ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qr_number;
      TextView tvQrNumber = rootView.findViewById(id);
      if (tvQrNumber == null) {
        break missingId;
      }

      id = R.id.txt_add_to_android_passes;
      TextView txtAddToAndroidPasses = rootView.findViewById(id);
      if (txtAddToAndroidPasses == null) {
        break missingId;
      }

      id = R.id.txt_communication_preference;
      TextView txtCommunicationPreference = rootView.findViewById(id);
      if (txtCommunicationPreference == null) {
        break missingId;
      }

      id = R.id.txt_customer_id;
      TextView txtCustomerId = rootView.findViewById(id);
      if (txtCustomerId == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = rootView.findViewById(id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txt_qrcode;
      TextView txtQrcode = rootView.findViewById(id);
      if (txtQrcode == null) {
        break missingId;
      }

      id = R.id.txt_textname;
      TextView txtTextname = rootView.findViewById(id);
      if (txtTextname == null) {
        break missingId;
      }

      id = R.id.txt_update_profile;
      TextView txtUpdateProfile = rootView.findViewById(id);
      if (txtUpdateProfile == null) {
        break missingId;
      }

      id = R.id.txtfullextent;
      TextView txtfullextent = rootView.findViewById(id);
      if (txtfullextent == null) {
        break missingId;
      }

      id = R.id.txtnotlogedin;
      TextView txtnotlogedin = rootView.findViewById(id);
      if (txtnotlogedin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order exactly, because many parameters share a type and a swap would still
      // compile.
      return new FragmentSettingBinding((RelativeLayout) rootView, btnLogin, cardLogoIv, imgQrCode,
          inviterfrndsTv, ivLogoIcon, ivQrcode, layoutAccountInfo, layoutAddToAndroidPasses,
          layoutLoginPage, layoutMain, layoutPrivacyPolicy, layoutProfile, layoutQrProfile,
          layoutTermCondition, linChat, linCommunicationPreference, linLogout, llShareApp,
          privacyPolicy, relBackground, termsTv, binding_toolbar, tvChat, tvName, tvQrNumber,
          txtAddToAndroidPasses, txtCommunicationPreference, txtCustomerId, txtLogout, txtQrcode,
          txtTextname, txtUpdateProfile, txtfullextent, txtnotlogedin);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // missing id's name rather than a number; this line runs only after the block was left by a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of inflate and bind never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
