/*
 * Maps the fragment_reward layout to one object with typed fields for its reward list, its
 * SwipeRefreshLayout, its toolbar, and several containers and text views. The inflate overloads
 * create the tree and defer to bind. bind walks the ids in a fixed order, wraps the toolbar view
 * in a ToolbarWithoutMenuBinding when it reaches it, and builds the object only at the end. Any
 * missing id ends bind early with an exception naming that id, so a partly filled binding is never
 * returned.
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

/**
 * Holds the views of R.layout.fragment_reward. bind checks all eleven views and the toolbar before
 * building an instance, so no field is null.
 */
public final class FragmentRewardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llJoinUi;

    @NonNull
    public final LinearLayout llLoginUi;

    @NonNull
    public final LinearLayout llShowAll;

    @NonNull
    public final RecyclerView recyclerReward;

    @NonNull
    public final RelativeLayout relAfterLoginUi;

    @NonNull
    public final RelativeLayout relReward;

    /**
     * The id here is swipe_refresh_layout, while the offers layout uses swipeContainer. Each
     * binding looks up only its own layout's id, so the two are not interchangeable.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * This is a nested binding for the toolbar view, so the toolbar's child views are reached
     * through it and not through this class.
     */
    @NonNull
    public final ToolbarWithoutMenuBinding toolbar;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNoDataFound;

    @NonNull
    public final TextView tvNotLogin;

    @NonNull
    public final TextView tvShowAllRewards;

    /**
     * Returned by getRoot. The cast to RelativeLayout happens only in bind's final step.
     */
    @NonNull
    private final RelativeLayout rootView;

    private FragmentRewardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llJoinUi,
            @NonNull LinearLayout llLoginUi, @NonNull LinearLayout llShowAll,
            @NonNull RecyclerView recyclerReward, @NonNull RelativeLayout relAfterLoginUi,
            @NonNull RelativeLayout relReward, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ToolbarWithoutMenuBinding toolbar, @NonNull TextView tvLogin,
            @NonNull TextView tvNoDataFound, @NonNull TextView tvNotLogin,
            @NonNull TextView tvShowAllRewards) {
        this.rootView = rootView;
        this.llJoinUi = llJoinUi;
        this.llLoginUi = llLoginUi;
        this.llShowAll = llShowAll;
        this.recyclerReward = recyclerReward;
        this.relAfterLoginUi = relAfterLoginUi;
        this.relReward = relReward;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.tvLogin = tvLogin;
        this.tvNoDataFound = tvNoDataFound;
        this.tvNotLogin = tvNotLogin;
        this.tvShowAllRewards = tvShowAllRewards;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. The flag alone decides whether addView
        // runs, and it needs a non-null parent when true.
        View root = inflater.inflate(R.layout.fragment_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRewardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // findViewById searches the whole subtree under rootView, so rel_reward,
            // rel_after_login_ui and the other containers are found at any depth, not just among
            // direct children.
            id = R.id.ll_join_ui;
            LinearLayout llJoinUi = rootView.findViewById(R.id.ll_join_ui);
            if (llJoinUi == null) {
                break missingId;
            }
            id = R.id.ll_login_ui;
            LinearLayout llLoginUi = rootView.findViewById(R.id.ll_login_ui);
            if (llLoginUi == null) {
                break missingId;
            }
            id = R.id.ll_show_all;
            LinearLayout llShowAll = rootView.findViewById(R.id.ll_show_all);
            if (llShowAll == null) {
                break missingId;
            }
            id = R.id.recycler_reward;
            RecyclerView recyclerReward = rootView.findViewById(R.id.recycler_reward);
            if (recyclerReward == null) {
                break missingId;
            }
            id = R.id.rel_after_login_ui;
            RelativeLayout relAfterLoginUi = rootView.findViewById(R.id.rel_after_login_ui);
            if (relAfterLoginUi == null) {
                break missingId;
            }
            id = R.id.rel_reward;
            RelativeLayout relReward = rootView.findViewById(R.id.rel_reward);
            if (relReward == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is wrapped as soon as its view is found, before tv_login is checked. If
            // this call throws, the four remaining text views are never looked up.
            ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);
            id = R.id.tv_login;
            TextView tvLogin = rootView.findViewById(R.id.tv_login);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.tv_no_data_found;
            TextView tvNoDataFound = rootView.findViewById(R.id.tv_no_data_found);
            if (tvNoDataFound == null) {
                break missingId;
            }
            id = R.id.tv_not_login;
            TextView tvNotLogin = rootView.findViewById(R.id.tv_not_login);
            if (tvNotLogin == null) {
                break missingId;
            }
            id = R.id.tv_show_all_rewards;
            TextView tvShowAllRewards = rootView.findViewById(R.id.tv_show_all_rewards);
            if (tvShowAllRewards == null) {
                break missingId;
            }
            // All twelve lookups have succeeded before rootView is cast. A root of a different
            // type fails here with ClassCastException, not with the missing-view message.
            return new FragmentRewardBinding((RelativeLayout) rootView, llJoinUi, llLoginUi,
                    llShowAll, recyclerReward, relAfterLoginUi, relReward, swipeRefreshLayout,
                    binding_toolbar, tvLogin, tvNoDataFound, tvNotLogin, tvShowAllRewards);
        }
        // Example: if only tv_show_all_rewards is absent, all eleven earlier lookups pass, id
        // holds R.id.tv_show_all_rewards, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
