/*
 * Wraps the contact screen's layout, whose root is a RelativeLayout, in an object that holds
 * direct references to a RecyclerView, a nested RelativeLayout and two TextViews. Both inflate
 * overloads build the view tree from R.layout.fragment_contact and hand its root to bind. bind
 * looks each child up by id once and then does one of two things: it returns a binding with every
 * field filled, or it throws NullPointerException naming the id it could not find. Callers
 * therefore never hold a binding with a null field.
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

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerContact;

  @NonNull
  public final RelativeLayout relContact;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoDataFound;

  private FragmentContactBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerContact, @NonNull RelativeLayout relContact,
      @NonNull TextView tvHeader, @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.recyclerContact = recyclerContact;
    this.relContact = relContact;
    this.tvHeader = tvHeader;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached, so
    // the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is what bind needs. A non-null parent still lends the root its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recycler_contact;
      RecyclerView recyclerContact = rootView.findViewById(id);
      if (recyclerContact == null) {
        break missingId;
      }

      id = R.id.rel_contact;
      RelativeLayout relContact = rootView.findViewById(id);
      if (relContact == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      return new FragmentContactBinding((RelativeLayout) rootView, recyclerContact, relContact,
          tvHeader, tvNoDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
