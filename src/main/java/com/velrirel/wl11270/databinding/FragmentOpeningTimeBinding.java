/*
 * Wraps the fragment_opening_time layout in an object with one typed field for each required view:
 * a list, a container, a header and a no-data text. The inflate overloads build the tree and
 * delegate to bind. bind checks the four ids in a fixed order and either constructs the object or
 * throws, naming the first id it could not find.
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

public final class FragmentOpeningTimeBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerTiming;

    @NonNull
    public final RelativeLayout relTiming;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvNoDataFound;

    /**
     * Root of the tree, returned by getRoot. The cast in bind requires the layout's top element to
     * be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    private FragmentOpeningTimeBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerTiming, @NonNull RelativeLayout relTiming,
            @NonNull TextView tvHeader, @NonNull TextView tvNoDataFound) {
        this.rootView = rootView;
        this.recyclerTiming = recyclerTiming;
        this.relTiming = relTiming;
        this.tvHeader = tvHeader;
        this.tvNoDataFound = tvNoDataFound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpeningTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpeningTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without attaching the
        // view. Attaching then depends only on the flag, and passing true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_opening_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOpeningTimeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // findViewById searches rootView and its whole subtree, so a nested container such as
            // rel_timing is found at any depth.
            id = R.id.recycler_timing;
            RecyclerView recyclerTiming = rootView.findViewById(R.id.recycler_timing);
            if (recyclerTiming == null) {
                break missingId;
            }
            id = R.id.rel_timing;
            RelativeLayout relTiming = rootView.findViewById(R.id.rel_timing);
            if (relTiming == null) {
                break missingId;
            }
            id = R.id.tv_header;
            TextView tvHeader = rootView.findViewById(R.id.tv_header);
            if (tvHeader == null) {
                break missingId;
            }
            id = R.id.tv_no_data_found;
            TextView tvNoDataFound = rootView.findViewById(R.id.tv_no_data_found);
            if (tvNoDataFound == null) {
                break missingId;
            }
            return new FragmentOpeningTimeBinding((RelativeLayout) rootView, recyclerTiming,
                    relTiming, tvHeader, tvNoDataFound);
        }
        // This line is reached only through a break, and id then names the lookup that failed. For
        // example, if recycler_timing and rel_timing are present but the header is not, the
        // message names tv_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
