/*
 * Wraps the message screen's layout, whose root is a RelativeLayout, in an object holding two
 * containers for the logged-out and logged-in states, a reward list inside a SwipeRefreshLayout,
 * and the login, empty-state and not-logged-in TextViews. The inflate overloads build the tree
 * from R.layout.fragment_message and always finish in bind. bind resolves each id in turn. For the
 * toolbar it does not keep the raw view but passes it to ToolbarWithoutMenuBinding.bind and stores
 * the nested binding it returns. A binding is constructed only when every lookup is non-null;
 * otherwise the first failing id is reported through NullPointerException.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoginUi;

  @NonNull
  public final RecyclerView recyclerReward;

  @NonNull
  public final RelativeLayout relAfterLoginUi;

  @NonNull
  public final RelativeLayout relReward;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Held as a nested binding rather than a View, so callers reach the toolbar's own children
   * through this object instead of calling findViewById on it.
   */
  @NonNull
  public final ToolbarWithoutMenuBinding toolbar;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvNotLogin;

  private FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llLoginUi,
      @NonNull RecyclerView recyclerReward, @NonNull RelativeLayout relAfterLoginUi,
      @NonNull RelativeLayout relReward, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ToolbarWithoutMenuBinding toolbar, @NonNull TextView tvLogin,
      @NonNull TextView tvNoDataFound, @NonNull TextView tvNotLogin) {
    this.rootView = rootView;
    this.llLoginUi = llLoginUi;
    this.recyclerReward = recyclerReward;
    this.relAfterLoginUi = relAfterLoginUi;
    this.relReward = relReward;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
    this.tvNoDataFound = tvNoDataFound;
    this.tvNotLogin = tvNotLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_login_ui;
      LinearLayout llLoginUi = rootView.findViewById(id);
      if (llLoginUi == null) {
        break missingId;
      }

      id = R.id.recycler_reward;
      RecyclerView recyclerReward = rootView.findViewById(id);
      if (recyclerReward == null) {
        break missingId;
      }

      id = R.id.rel_after_login_ui;
      RelativeLayout relAfterLoginUi = rootView.findViewById(id);
      if (relAfterLoginUi == null) {
        break missingId;
      }

      id = R.id.rel_reward;
      RelativeLayout relReward = rootView.findViewById(id);
      if (relReward == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, so the constant is R.id.swipeContainer and must
      // change with the layout's id.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only the nested binding needs its concrete type. A null
      // here stops binding before ToolbarWithoutMenuBinding.bind is called with it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the lookups, so any exception it throws propagates
      // out before tv_login and the later ids are checked.
      ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tv_not_login;
      TextView tvNotLogin = rootView.findViewById(id);
      if (tvNotLogin == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails only after every
      // child, including the toolbar binding, was resolved.
      return new FragmentMessageBinding((RelativeLayout) rootView, llLoginUi, recyclerReward,
          relAfterLoginUi, relReward, swipeContainer, binding_toolbar, tvLogin, tvNoDataFound,
          tvNotLogin);
    }
    // For example, a layout without tv_not_login reports
    // "com.velrirel.wl11270:id/tv_not_login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
