/*
 * Gives typed access to the views of the fragment_photo_video layout: a tab strip, a ViewPager, a
 * header, a no-data text and the LinearLayout that holds them. inflate builds the tree, and bind
 * resolves the five ids in order. bind constructs the object only when all five are found, so
 * callers can use every field without null checks. The binding only holds references, and nothing
 * in it links tabLayout to viewPager.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrirel.wl11270.R;

public final class FragmentPhotoVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llPhotoVideo;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvNoDataFound;

    /**
     * This is the androidx.viewpager ViewPager, not ViewPager2, so any adapter set on it must be a
     * PagerAdapter.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Returned by getRoot. bind casts the passed view to RelativeLayout only after every lookup
     * has succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    private FragmentPhotoVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llPhotoVideo, @NonNull TabLayout tabLayout,
            @NonNull TextView tvHeader, @NonNull TextView tvNoDataFound,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.llPhotoVideo = llPhotoVideo;
        this.tabLayout = tabLayout;
        this.tvHeader = tvHeader;
        this.tvNoDataFound = tvNoDataFound;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that parent only supplies layout params. The explicit
        // addView below attaches the view, and it needs a non-null parent whenever the flag is
        // true.
        View root = inflater.inflate(R.layout.fragment_photo_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ll_photo_video;
            LinearLayout llPhotoVideo = rootView.findViewById(R.id.ll_photo_video);
            if (llPhotoVideo == null) {
                break missingId;
            }
            // The ids mix camelCase names (tabLayout, viewPager) with snake_case ones. Each must
            // match the layout exactly, or the lookup returns null and bind stops.
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            if (tabLayout == null) {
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
            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }
            return new FragmentPhotoVideoBinding((RelativeLayout) rootView, llPhotoVideo, tabLayout,
                    tvHeader, tvNoDataFound, viewPager);
        }
        // Example: a layout without viewPager passes the first four checks and fails on the last
        // one, so the message carries the resource name of R.id.viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
