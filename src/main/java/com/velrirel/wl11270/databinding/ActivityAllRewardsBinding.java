/*
 * Binds the rewards screen layout's views into typed final fields, so callers reach the recycler,
 * container, toolbar and empty-state text without repeated lookups. Both inflate overloads inflate
 * the layout and pass the root to bind, which looks up each required child by ID in a fixed order.
 * The toolbar child is wrapped by its own binding class. The first missing view ends binding with
 * a NullPointerException naming its resource ID.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class ActivityAllRewardsBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final RecyclerView recyclerReward;

	@NonNull
	public final RelativeLayout relReward;

	@NonNull
	public final ToolbarWithoutMenuBinding toolbar;

	@NonNull
	public final TextView tvNoDataFound;

	private ActivityAllRewardsBinding(@NonNull RelativeLayout rootView,
			@NonNull RecyclerView recyclerReward, @NonNull RelativeLayout relReward,
			@NonNull ToolbarWithoutMenuBinding toolbar, @NonNull TextView tvNoDataFound) {
		this.rootView = rootView;
		this.recyclerReward = recyclerReward;
		this.relReward = relReward;
		this.toolbar = toolbar;
		this.tvNoDataFound = tvNoDataFound;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityAllRewardsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityAllRewardsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToParent false so the view is added at most once, by the explicit
		// addView below; passing parent still lets the inflater build layout parameters for it.
		View root = inflater.inflate(R.layout.activity_all_rewards, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true; the one-argument overload
			// passes null and false, so it never reaches this branch.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityAllRewardsBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out of this labeled block while id still holds the failing ID,
		// so the throw below can name that resource.
		missingId: {
			id = R.id.recycler_reward;
			RecyclerView recyclerReward = rootView.findViewById(id);
			if (recyclerReward == null) {
				break missingId;
			}

			id = R.id.rel_reward;
			RelativeLayout relReward = rootView.findViewById(id);
			if (relReward == null) {
				break missingId;
			}

			id = R.id.toolbar;
			View toolbar = rootView.findViewById(id);
			if (toolbar == null) {
				break missingId;
			}
			ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

			id = R.id.tv_no_data_found;
			TextView tvNoDataFound = rootView.findViewById(id);
			if (tvNoDataFound == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a RelativeLayout; any other root type
			// throws ClassCastException here.
			return new ActivityAllRewardsBinding((RelativeLayout) rootView, recyclerReward,
					relReward, binding_toolbar, tvNoDataFound);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
