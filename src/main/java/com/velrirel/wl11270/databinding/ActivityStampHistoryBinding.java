/*
 * Gives typed access to the stamp history screen's views. `inflate` builds the
 * `activity_stamp_history` layout and passes its root to `bind`. `bind` looks up eleven child
 * views by id, wraps the toolbar's view in its own `ToolbarWithoutMenuBinding`, and stores all of
 * them with the root in final fields. Both paths either return a fully populated object or throw,
 * so callers may use every field without null checks. Lookups run in a fixed order and stop at the
 * first id that is absent.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rd.PageIndicatorView;
import com.velrirel.wl11270.R;

public final class ActivityStampHistoryBinding implements ViewBinding {
  /**
   * The layout's top view, returned by `getRoot`. `bind` casts the inflated root to
   * `LinearLayout`, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cardLogoIv;

  @NonNull
  public final LinearLayout llGesture;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final RelativeLayout relBackground;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * This is a nested binding over the view with id `toolbar`, not a plain view, so it gives access
   * to that included layout's own children.
   */
  @NonNull
  public final ToolbarWithoutMenuBinding toolbar;

  @NonNull
  public final TextView txtCardProviderName;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtTextname;

  @NonNull
  public final ViewPager viewPagerStamps;

  /**
   * Private, so instances come only from `inflate` or `bind`, which have already checked every
   * view before calling it.
   */
  private ActivityStampHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cardLogoIv, @NonNull LinearLayout llGesture,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull RelativeLayout relBackground,
      @NonNull ScrollView scrollview, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ToolbarWithoutMenuBinding toolbar, @NonNull TextView txtCardProviderName,
      @NonNull TextView txtNoData, @NonNull TextView txtTextname, @NonNull ViewPager viewPagerStamps) {
    this.rootView = rootView;
    this.cardLogoIv = cardLogoIv;
    this.llGesture = llGesture;
    this.pageIndicatorView = pageIndicatorView;
    this.relBackground = relBackground;
    this.scrollview = scrollview;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.txtCardProviderName = txtCardProviderName;
    this.txtNoData = txtNoData;
    this.txtTextname = txtTextname;
    this.viewPagerStamps = viewPagerStamps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params from one and nothing is attached;
    // the caller places `getRoot()` itself, for example through `setContentView`.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` with `attachToRoot` false lets the parent produce layout params
    // for the root, while `inflate` still returns the new root rather than the parent. Attaching
    // is then done by hand. Passing `attachToParent` true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.activity_stamp_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after any attach and receives the new root either way, so the result covers the
    // same view tree whatever the flag.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a `LinearLayout`. `findViewById` searches the
   * root and all its descendants, so the required views may sit at any depth.
   */
  @NonNull
  public static ActivityStampHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Each step sets `id` before its lookup, so after a break `id` still holds the id that failed.
    // For example, if `txt_no_data` is absent, the eight earlier lookups succeed, the ninth
    // breaks, and `txt_textname` and `view_pagerStamps` are never checked.
    missingId: {
      id = R.id.cardLogoIv;
      RoundedImageView cardLogoIv = rootView.findViewById(id);
      if (cardLogoIv == null) {
        break missingId;
      }

      id = R.id.ll_gesture;
      LinearLayout llGesture = rootView.findViewById(id);
      if (llGesture == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = rootView.findViewById(id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.rel_background;
      RelativeLayout relBackground = rootView.findViewById(id);
      if (relBackground == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain `View` because only its presence is checked here; its children are
      // resolved by the nested binding.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so `ToolbarWithoutMenuBinding.bind` is never handed
      // null and receives the toolbar view as that binding's root.
      ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

      id = R.id.txt_cardProviderName;
      TextView txtCardProviderName = rootView.findViewById(id);
      if (txtCardProviderName == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txt_textname;
      TextView txtTextname = rootView.findViewById(id);
      if (txtTextname == null) {
        break missingId;
      }

      id = R.id.view_pagerStamps;
      ViewPager viewPagerStamps = rootView.findViewById(id);
      if (viewPagerStamps == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws `ClassCastException` if
      // the root is not a `LinearLayout`.
      return new ActivityStampHistoryBinding((LinearLayout) rootView, cardLogoIv, llGesture,
          pageIndicatorView, relBackground, scrollview, swipeContainer, binding_toolbar,
          txtCardProviderName, txtNoData, txtTextname, viewPagerStamps);
    }
    // `getResourceName` turns the numeric id back into its `package:id/name` form so the message
    // names the view, for example ending in `id/txt_no_data`.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view is caught when it is bound, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
