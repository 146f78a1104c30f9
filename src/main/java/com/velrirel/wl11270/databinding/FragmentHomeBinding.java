/*
 * Wraps the home screen's layout in an object that holds typed references to 29 views: image
 * buttons, several nested LinearLayouts, two RecyclerViews, a branch Spinner and the balance and
 * organisation TextViews. The inflate overloads build the tree from R.layout.fragment_home and
 * always end in bind. bind walks a fixed list of ids with findViewById and constructs the binding
 * only after every lookup is non-null. Otherwise it reports the failing id through a
 * NullPointerException. The root is not looked up at all: it fills both the private root field and
 * relMain.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout so getRoot can narrow ViewBinding's View return type. bind casts
   * the inflated root to this class, so a layout whose root is another class cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under the matching snake_case id in bind, typed to the
   * class that bind's findViewById assignment casts to. If the layout declares a different widget
   * class for an id, bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivOrgLogo;

  @NonNull
  public final ImageView ivPhotoVideo;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivTiming;

  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final LinearLayout layoutBusinessInfo;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout llBranch;

  @NonNull
  public final LinearLayout llBusinessInfo;

  @NonNull
  public final LinearLayout llBusinessInfoBox;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final LinearLayout llSocialMedia;

  @NonNull
  public final RecyclerView recyclerBusinessInfoList;

  @NonNull
  public final RecyclerView recyclerSocialMedia;

  @NonNull
  public final RelativeLayout relBackground;

  /**
   * Same object as the private root field, because bind passes the root cast to RelativeLayout for
   * both, so relMain and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final Spinner spinnerBranch;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvSelectBranch;

  @NonNull
  public final TextView tvWeAreSocial;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtBalanceTyoe;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView ivBackground,
      @NonNull ImageView ivChat, @NonNull ImageView ivContact, @NonNull ImageView ivMap,
      @NonNull ImageView ivMenu, @NonNull ImageView ivOrgLogo, @NonNull ImageView ivPhotoVideo,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivTiming, @NonNull LinearLayout layoutBalance,
      @NonNull LinearLayout layoutBusinessInfo, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout llBranch, @NonNull LinearLayout llBusinessInfo,
      @NonNull LinearLayout llBusinessInfoBox, @NonNull LinearLayout llJoin,
      @NonNull LinearLayout llSocialMedia, @NonNull RecyclerView recyclerBusinessInfoList,
      @NonNull RecyclerView recyclerSocialMedia, @NonNull RelativeLayout relBackground,
      @NonNull RelativeLayout relMain, @NonNull Spinner spinnerBranch, @NonNull TextView tvJoin,
      @NonNull TextView tvOrgName, @NonNull TextView tvSelectBranch,
      @NonNull TextView tvWeAreSocial, @NonNull TextView txtBalance,
      @NonNull TextView txtBalanceTyoe) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.ivBackground = ivBackground;
    this.ivChat = ivChat;
    this.ivContact = ivContact;
    this.ivMap = ivMap;
    this.ivMenu = ivMenu;
    this.ivOrgLogo = ivOrgLogo;
    this.ivPhotoVideo = ivPhotoVideo;
    this.ivQrCode = ivQrCode;
    this.ivTiming = ivTiming;
    this.layoutBalance = layoutBalance;
    this.layoutBusinessInfo = layoutBusinessInfo;
    this.layoutMain = layoutMain;
    this.llBranch = llBranch;
    this.llBusinessInfo = llBusinessInfo;
    this.llBusinessInfoBox = llBusinessInfoBox;
    this.llJoin = llJoin;
    this.llSocialMedia = llSocialMedia;
    this.recyclerBusinessInfoList = recyclerBusinessInfoList;
    this.recyclerSocialMedia = recyclerSocialMedia;
    this.relBackground = relBackground;
    this.relMain = relMain;
    this.spinnerBranch = spinnerBranch;
    this.tvJoin = tvJoin;
    this.tvOrgName = tvOrgName;
    this.tvSelectBranch = tvSelectBranch;
    this.tvWeAreSocial = tvWeAreSocial;
    this.txtBalance = txtBalance;
    this.txtBalanceTyoe = txtBalanceTyoe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout params from a
    // container and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the inflated root, and bind needs the root. A non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent, since addView is called on it directly; true with a null parent
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a view is missing the exception is thrown while root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 28 looked-up ids. findViewById checks the view itself
   * and then its descendants in depth-first order, so if an id appears twice in the layout, the
   * first occurrence is the one bound.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Adding a view here means adding a lookup, a field, a constructor parameter and an argument
    // to the return below, each in matching position.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = rootView.findViewById(id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = rootView.findViewById(id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_org_logo;
      ImageView ivOrgLogo = rootView.findViewById(id);
      if (ivOrgLogo == null) {
        break missingId;
      }

      id = R.id.iv_photo_video;
      ImageView ivPhotoVideo = rootView.findViewById(id);
      if (ivPhotoVideo == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_timing;
      ImageView ivTiming = rootView.findViewById(id);
      if (ivTiming == null) {
        break missingId;
      }

      id = R.id.layout_balance;
      LinearLayout layoutBalance = rootView.findViewById(id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layout_business_info;
      LinearLayout layoutBusinessInfo = rootView.findViewById(id);
      if (layoutBusinessInfo == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.ll_branch;
      LinearLayout llBranch = rootView.findViewById(id);
      if (llBranch == null) {
        break missingId;
      }

      id = R.id.ll_business_info;
      LinearLayout llBusinessInfo = rootView.findViewById(id);
      if (llBusinessInfo == null) {
        break missingId;
      }

      id = R.id.ll_business_info_box;
      LinearLayout llBusinessInfoBox = rootView.findViewById(id);
      if (llBusinessInfoBox == null) {
        break missingId;
      }

      id = R.id.ll_join;
      LinearLayout llJoin = rootView.findViewById(id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.ll_social_media;
      LinearLayout llSocialMedia = rootView.findViewById(id);
      if (llSocialMedia == null) {
        break missingId;
      }

      id = R.id.recycler_business_info_list;
      RecyclerView recyclerBusinessInfoList = rootView.findViewById(id);
      if (recyclerBusinessInfoList == null) {
        break missingId;
      }

      id = R.id.recycler_social_media;
      RecyclerView recyclerSocialMedia = rootView.findViewById(id);
      if (recyclerSocialMedia == null) {
        break missingId;
      }

      id = R.id.rel_background;
      RelativeLayout relBackground = rootView.findViewById(id);
      if (relBackground == null) {
        break missingId;
      }

      // rel_main is never looked up; the root itself fills this field. The cast happens before the
      // remaining lookups, so a root of another class throws ClassCastException here, before
      // spinner_branch and the later ids are checked.
      RelativeLayout relMain = (RelativeLayout) rootView;

      id = R.id.spinner_branch;
      Spinner spinnerBranch = rootView.findViewById(id);
      if (spinnerBranch == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_select_branch;
      TextView tvSelectBranch = rootView.findViewById(id);
      if (tvSelectBranch == null) {
        break missingId;
      }

      id = R.id.tv_we_are_social;
      TextView tvWeAreSocial = rootView.findViewById(id);
      if (tvWeAreSocial == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = rootView.findViewById(id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_balance_tyoe;
      TextView txtBalanceTyoe = rootView.findViewById(id);
      if (txtBalanceTyoe == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Nine ImageView and eight LinearLayout parameters
      // sit in runs of the same type, so swapping two neighbouring arguments still compiles but
      // binds the wrong widget to a field.
      return new FragmentHomeBinding((RelativeLayout) rootView, frameContainer, ivBackground,
          ivChat, ivContact, ivMap, ivMenu, ivOrgLogo, ivPhotoVideo, ivQrCode, ivTiming,
          layoutBalance, layoutBusinessInfo, layoutMain, llBranch, llBusinessInfo, llBusinessInfoBox,
          llJoin, llSocialMedia, recyclerBusinessInfoList, recyclerSocialMedia, relBackground,
          relMain, spinnerBranch, tvJoin, tvOrgName, tvSelectBranch, tvWeAreSocial, txtBalance,
          txtBalanceTyoe);
    }
    // getResourceName returns the package:type/entry form, for example
    // "com.velrirel.wl11270:id/iv_chat". Only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view would otherwise end up as null in a @NonNull field, hence the exception type;
    // callers can learn which id failed only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
