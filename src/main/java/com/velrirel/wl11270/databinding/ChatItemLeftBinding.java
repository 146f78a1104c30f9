/*
 * Binds one chat row from `chat_item_left`. `inflate` creates the `RelativeLayout` tree and `bind`
 * looks up the profile image, message text, time text and seen text by id, storing them with the
 * root. The first absent id aborts `bind` with a `NullPointerException` naming it, so any returned
 * instance holds all four views.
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

public final class ChatItemLeftBinding implements ViewBinding {
  /**
   * Here the root is a `RelativeLayout`, so `getRoot` returns that type and `bind`'s cast requires
   * it.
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

  private ChatItemLeftBinding(@NonNull RelativeLayout rootView,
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
  public static ChatItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with `attachToRoot` false gives the row layout params from a container
    // such as a list, while still returning the row itself. `attachToParent` true with a null
    // parent fails at `addView`.
    View root = inflater.inflate(R.layout.chat_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemLeftBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The ids and field names match `ChatItemRightBinding`, so filling either row type means
      // setting the same four fields.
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

      // The cast fails with `ClassCastException` if the layout root is not a `RelativeLayout`.
      return new ChatItemLeftBinding((RelativeLayout) rootView, profileImage, showMessage, timeTv,
          txtSeen);
    }
    // `id` still holds the lookup that failed, for example `txt_seen` when only that view is
    // missing, since the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
