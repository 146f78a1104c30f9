/*
 * Wraps the fragment_product_menu layout, whose views include a link button, a product image, a
 * PDFView from the barteksc pdfviewer library, a header and a no-data text. inflate creates the
 * tree and passes it to bind, which resolves six ids in order and constructs the object only when
 * all of them are present. The first missing id stops the search and is reported through a
 * NullPointerException carrying its resource name, so a returned binding never holds a null field.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.velrirel.wl11270.R;

/**
 * Holds the views of R.layout.fragment_product_menu. Unlike the other fragment layouts, this
 * layout's root is a LinearLayout.
 */
public final class FragmentProductMenuBinding implements ViewBinding {
    @NonNull
    public final Button btnLink;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final RelativeLayout layoutProduct;

    /**
     * Holding the viewer here loads no document, and this class never calls into it. Any content
     * must be given to it through this field.
     */
    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvNoDataFound;

    /**
     * Because this is typed as LinearLayout, getRoot returns a LinearLayout. bind's final cast
     * therefore fails with ClassCastException for any other root type.
     */
    @NonNull
    private final LinearLayout rootView;

    private FragmentProductMenuBinding(@NonNull LinearLayout rootView, @NonNull Button btnLink,
            @NonNull ImageView imgProduct, @NonNull RelativeLayout layoutProduct,
            @NonNull PDFView pdfView, @NonNull TextView tvHeader,
            @NonNull TextView tvNoDataFound) {
        this.rootView = rootView;
        this.btnLink = btnLink;
        this.imgProduct = imgProduct;
        this.layoutProduct = layoutProduct;
        this.pdfView = pdfView;
        this.tvHeader = tvHeader;
        this.tvNoDataFound = tvNoDataFound;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. When attachToParent is true it
        // must be non-null, because addView is called on it next.
        View root = inflater.inflate(R.layout.fragment_product_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_link;
            // findViewById returns a generic type that is cast to the declared type. A view with
            // this id that is not a Button would throw ClassCastException here instead of being
            // reported as missing.
            Button btnLink = rootView.findViewById(R.id.btn_link);
            if (btnLink == null) {
                break missingId;
            }
            id = R.id.img_product;
            ImageView imgProduct = rootView.findViewById(R.id.img_product);
            if (imgProduct == null) {
                break missingId;
            }
            id = R.id.layout_product;
            RelativeLayout layoutProduct = rootView.findViewById(R.id.layout_product);
            if (layoutProduct == null) {
                break missingId;
            }
            id = R.id.pdfView;
            PDFView pdfView = rootView.findViewById(R.id.pdfView);
            if (pdfView == null) {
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
            return new FragmentProductMenuBinding((LinearLayout) rootView, btnLink, imgProduct,
                    layoutProduct, pdfView, tvHeader, tvNoDataFound);
        }
        // This line runs only after a break. For example, if pdfView is absent, btn_link,
        // img_product and layout_product have already passed and the message names pdfView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
