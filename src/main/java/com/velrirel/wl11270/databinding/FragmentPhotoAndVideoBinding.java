/*
 * Binds the fragment_photo_and_video layout to a small object that exposes its list and its
 * no-data text. inflate creates the tree and passes it to bind. bind looks up both ids and builds
 * the object only if both exist; otherwise it throws with the resource name of the missing id.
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

public final class FragmentPhotoAndVideoBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerPhotoVideo;

    @NonNull
    public final TextView tvNoDataFound;

    /**
     * Returned by getRoot. It is set from the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    private FragmentPhotoAndVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerPhotoVideo, @NonNull TextView tvNoDataFound) {
        this.rootView = rootView;
        this.recyclerPhotoVideo = recyclerPhotoVideo;
        this.tvNoDataFound = tvNoDataFound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoAndVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. It must be non-null when attachToParent is
        // true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_photo_and_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoAndVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.recycler_photo_video;
            RecyclerView recyclerPhotoVideo = rootView.findViewById(R.id.recycler_photo_video);
            if (recyclerPhotoVideo == null) {
                break missingId;
            }
            id = R.id.tv_no_data_found;
            TextView tvNoDataFound = rootView.findViewById(R.id.tv_no_data_found);
            if (tvNoDataFound == null) {
                break missingId;
            }
            // The cast happens only after both lookups succeed. A root that is not a
            // RelativeLayout but has both ids therefore raises ClassCastException here, not the
            // missing-view error.
            return new FragmentPhotoAndVideoBinding((RelativeLayout) rootView, recyclerPhotoVideo,
                    tvNoDataFound);
        }
        // If recycler_photo_video is missing, the break skips the tv_no_data_found lookup
        // entirely, so only the first missing id is ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
