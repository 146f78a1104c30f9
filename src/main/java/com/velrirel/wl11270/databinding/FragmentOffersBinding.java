/*
 * Turns the fragment_offers layout into one object with a typed field for each required view, so
 * callers reach every view through a field instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each required child by id, wraps the
 * toolbar view in its own ToolbarWithoutMenuBinding, and only then calls the private constructor.
 * If any id is missing from the layout, bind throws and returns no object, so every public field
 * is non-null once an instance exists.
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

public final class FragmentOffersBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout activityRewardCardDetails;

    @NonNull
    public final LinearLayout llGesture;

    @NonNull
    public final LinearLayout llLoginUi;

    @NonNull
    public final RecyclerView recyclerViewStamp;

    @NonNull
    public final RelativeLayout relAfterLoginUi;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * This field is a nested binding over the toolbar view, not a plain View, so the toolbar's own
     * children are reached through it.
     */
    @NonNull
    public final ToolbarWithoutMenuBinding toolbar;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNotLogin;

    @NonNull
    public final TextView txtNoData;

    /**
     * Top of the inflated tree. It is private and exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    private FragmentOffersBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityRewardCardDetails, @NonNull LinearLayout llGesture,
            @NonNull LinearLayout llLoginUi, @NonNull RecyclerView recyclerViewStamp,
            @NonNull RelativeLayout relAfterLoginUi, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull ToolbarWithoutMenuBinding toolbar, @NonNull TextView tvLogin,
            @NonNull TextView tvNotLogin, @NonNull TextView txtNoData) {
        this.rootView = rootView;
        this.activityRewardCardDetails = activityRewardCardDetails;
        this.llGesture = llGesture;
        this.llLoginUi = llLoginUi;
        this.recyclerViewStamp = recyclerViewStamp;
        this.relAfterLoginUi = relAfterLoginUi;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
        this.tvLogin = tvLogin;
        this.tvNotLogin = tvNotLogin;
        this.txtNoData = txtNoData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes have no container to build layout
        // params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build layout
        // params and the addView below does the attaching. A caller passing true must supply a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOffersBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout ends bind
            // with a ClassCastException rather than the missing-view message.
            RelativeLayout activityRewardCardDetails = (RelativeLayout) rootView;
            id = R.id.ll_gesture;
            LinearLayout llGesture = rootView.findViewById(R.id.ll_gesture);
            if (llGesture == null) {
                break missingId;
            }
            id = R.id.ll_login_ui;
            LinearLayout llLoginUi = rootView.findViewById(R.id.ll_login_ui);
            if (llLoginUi == null) {
                break missingId;
            }
            id = R.id.recycler_viewStamp;
            RecyclerView recyclerViewStamp = rootView.findViewById(R.id.recycler_viewStamp);
            if (recyclerViewStamp == null) {
                break missingId;
            }
            id = R.id.rel_after_login_ui;
            RelativeLayout relAfterLoginUi = rootView.findViewById(R.id.rel_after_login_ui);
            if (relAfterLoginUi == null) {
                break missingId;
            }
            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = rootView.findViewById(R.id.swipeContainer);
            if (swipeContainer == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is wrapped before tv_login is checked. If this call throws, none of the
            // remaining ids are looked up.
            ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);
            id = R.id.tv_login;
            TextView tvLogin = rootView.findViewById(R.id.tv_login);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.tv_not_login;
            TextView tvNotLogin = rootView.findViewById(R.id.tv_not_login);
            if (tvNotLogin == null) {
                break missingId;
            }
            id = R.id.txt_no_data;
            TextView txtNoData = rootView.findViewById(R.id.txt_no_data);
            if (txtNoData == null) {
                break missingId;
            }
            // rootView and activityRewardCardDetails are passed separately but hold the same view,
            // so two fields end up pointing at one object.
            return new FragmentOffersBinding((RelativeLayout) rootView, activityRewardCardDetails,
                    llGesture, llLoginUi, recyclerViewStamp, relAfterLoginUi, swipeContainer,
                    binding_toolbar, tvLogin, tvNotLogin, txtNoData);
        }
        // Example: if the layout lacks tv_not_login, id still holds R.id.tv_not_login when the
        // break fires, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
