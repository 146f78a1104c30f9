/*
 * Binds the single login button in a dialog layout into a typed field beside the layout's root.
 * inflate inflates the layout and calls bind, which looks up the button by ID and throws a
 * NullPointerException naming the ID if it is absent.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.velrirel.wl11270.R;

public final class ActivityFbDialogLayoutBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LoginButton loginButton;

	private ActivityFbDialogLayoutBinding(@NonNull RelativeLayout rootView,
			@NonNull LoginButton loginButton) {
		this.rootView = rootView;
		this.loginButton = loginButton;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityFbDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityFbDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is done separately below, so the inflater only uses parent to build layout
		// parameters.
		View root = inflater.inflate(R.layout.activity_fb_dialog_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityFbDialogLayoutBinding bind(@NonNull View rootView) {
		int id;
		// The only required view is the login button, so this block has a single exit path to the
		// throw.
		missingId: {
			id = R.id.login_button;
			LoginButton loginButton = rootView.findViewById(id);
			if (loginButton == null) {
				break missingId;
			}

			// The root must be a RelativeLayout for this cast, matching the type getRoot returns.
			return new ActivityFbDialogLayoutBinding((RelativeLayout) rootView, loginButton);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
