/*
 * Binds one chat row from `chat_item_right`. `inflate` creates the `RelativeLayout` tree and
 * `bind` looks up the profile image, message text, time text and seen text by id, keeping them
 * with the root in final fields. A missing view stops `bind` at the first absent id with a
 * `NullPointerException` naming it, so a returned instance always has all four.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatItemRightBinding implements ViewBinding {
  /**
   * A `RelativeLayout` root, so the layout's root element must be that type for the cast in `bind`
   * to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView showMessage;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView txtSeen;

  private ChatItemRightBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView profileImage, @NonNull TextView showMessage,
      @NonNull TextView timeTv, @NonNull TextView txtSeen) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.showMessage = showMessage;
    this.timeTv = timeTv;
    this.txtSeen = txtSeen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; `attachToRoot` false keeps the returned view as
    // the row itself, and the manual `addView` below needs a non-null parent when `attachToParent`
    // is true.
    View root = inflater.inflate(R.layout.chat_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemRightBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Uses the same four ids as `chat_item_left`, in the same order: profile image, message,
      // time, seen.
      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.show_message;
      TextView showMessage = rootView.findViewById(id);
      if (showMessage == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.txt_seen;
      TextView txtSeen = rootView.findViewById(id);
      if (txtSeen == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast throws `ClassCastException` if the
      // root is not a `RelativeLayout`.
      return new ChatItemRightBinding((RelativeLayout) rootView, profileImage, showMessage, timeTv,
          txtSeen);
    }
    // Converts the failing id into its resource name; for example, a row without a time view
    // yields a message ending in `id/time_tv`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
