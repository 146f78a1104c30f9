/*
 * Binds one row_messages row, a LinearLayout with a thumbnail image and text views for content,
 * date and time, so code that fills the row can set them without repeated lookups. inflate builds
 * the row, and bind checks the four ids in order, throwing with the name of the first missing one.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class RowMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMsgThumb;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTime;

  private RowMessagesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMsgThumb,
      @NonNull TextView txtContent, @NonNull TextView txtDate, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgMsgThumb = imgMsgThumb;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row's root; attachToParent then adds
    // it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.row_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessagesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it identifies the missing view for the
    // message below.
    missingId: {
      id = R.id.img_msgThumb;
      ImageView imgMsgThumb = rootView.findViewById(id);
      if (imgMsgThumb == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      return new RowMessagesBinding((LinearLayout) rootView, imgMsgThumb, txtContent, txtDate,
          txtTime);
    }
    // Only a failed lookup reaches this line; getResourceName gives the id's full name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
