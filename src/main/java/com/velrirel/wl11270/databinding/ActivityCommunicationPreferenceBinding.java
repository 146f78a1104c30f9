/*
 * Binds the communication preference screen layout's views into typed final fields: a save
 * control, ten checkboxes in five pairs with G and M suffixes, two linear containers, a toolbar
 * and two section labels. Callers obtain an instance through inflate, which inflates the layout
 * and defers to bind, or by calling bind on an already inflated root. bind checks every required
 * child by ID in a fixed order, wraps the toolbar view in its own binding, and constructs the
 * object only after all lookups succeed. The first missing view causes a NullPointerException that
 * names the absent resource.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class ActivityCommunicationPreferenceBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * Declared as a TextView rather than a Button, so bind accepts any TextView subclass at this
	 * ID.
	 */
	@NonNull
	public final TextView btnSave;

	/**
	 * Each checkbox field is one half of a pair: the G and M versions of the same channel are
	 * looked up separately and both must exist.
	 */
	@NonNull
	public final CheckBox cbChatG;

	@NonNull
	public final CheckBox cbChatM;

	@NonNull
	public final CheckBox cbEmailG;

	@NonNull
	public final CheckBox cbEmailM;

	@NonNull
	public final CheckBox cbMobileNotificationG;

	@NonNull
	public final CheckBox cbMobileNotificationM;

	@NonNull
	public final CheckBox cbPhoneCallG;

	@NonNull
	public final CheckBox cbPhoneCallM;

	@NonNull
	public final CheckBox cbSmsG;

	@NonNull
	public final CheckBox cbSmsM;

	@NonNull
	public final LinearLayout llGeneral;

	@NonNull
	public final LinearLayout llMarketing;

	@NonNull
	public final ToolbarWithoutMenuBinding toolbar;

	@NonNull
	public final TextView tvGeneral;

	@NonNull
	public final TextView tvMarketing;

	/**
	 * Private so instances come only from bind, which guarantees every argument is non-null before
	 * construction.
	 */
	private ActivityCommunicationPreferenceBinding(@NonNull LinearLayout rootView,
			@NonNull TextView btnSave, @NonNull CheckBox cbChatG, @NonNull CheckBox cbChatM,
			@NonNull CheckBox cbEmailG, @NonNull CheckBox cbEmailM,
			@NonNull CheckBox cbMobileNotificationG, @NonNull CheckBox cbMobileNotificationM,
			@NonNull CheckBox cbPhoneCallG, @NonNull CheckBox cbPhoneCallM,
			@NonNull CheckBox cbSmsG, @NonNull CheckBox cbSmsM, @NonNull LinearLayout llGeneral,
			@NonNull LinearLayout llMarketing, @NonNull ToolbarWithoutMenuBinding toolbar,
			@NonNull TextView tvGeneral, @NonNull TextView tvMarketing) {
		this.rootView = rootView;
		this.btnSave = btnSave;
		this.cbChatG = cbChatG;
		this.cbChatM = cbChatM;
		this.cbEmailG = cbEmailG;
		this.cbEmailM = cbEmailM;
		this.cbMobileNotificationG = cbMobileNotificationG;
		this.cbMobileNotificationM = cbMobileNotificationM;
		this.cbPhoneCallG = cbPhoneCallG;
		this.cbPhoneCallM = cbPhoneCallM;
		this.cbSmsG = cbSmsG;
		this.cbSmsM = cbSmsM;
		this.llGeneral = llGeneral;
		this.llMarketing = llMarketing;
		this.toolbar = toolbar;
		this.tvGeneral = tvGeneral;
		this.tvMarketing = tvMarketing;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityCommunicationPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityCommunicationPreferenceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater gets the parent for layout parameters but does not attach, leaving
		// attachment to the explicit call below.
		View root = inflater.inflate(R.layout.activity_communication_preference, parent, false);
		if (attachToParent) {
			// Requires a non-null parent whenever attachToParent is true; the single-argument
			// overload passes null with false and skips this.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityCommunicationPreferenceBinding bind(@NonNull View rootView) {
		int id;
		// A null from any lookup breaks out of this block with id set to that view's ID, skipping
		// construction and falling through to the throw.
		missingId: {
			id = R.id.btn_save;
			TextView btnSave = rootView.findViewById(id);
			if (btnSave == null) {
				break missingId;
			}

			id = R.id.cb_chat_g;
			CheckBox cbChatG = rootView.findViewById(id);
			if (cbChatG == null) {
				break missingId;
			}

			id = R.id.cb_chat_m;
			CheckBox cbChatM = rootView.findViewById(id);
			if (cbChatM == null) {
				break missingId;
			}

			id = R.id.cb_email_g;
			CheckBox cbEmailG = rootView.findViewById(id);
			if (cbEmailG == null) {
				break missingId;
			}

			id = R.id.cb_email_m;
			CheckBox cbEmailM = rootView.findViewById(id);
			if (cbEmailM == null) {
				break missingId;
			}

			id = R.id.cb_mobile_notification_g;
			CheckBox cbMobileNotificationG = rootView.findViewById(id);
			if (cbMobileNotificationG == null) {
				break missingId;
			}

			id = R.id.cb_mobile_notification_m;
			CheckBox cbMobileNotificationM = rootView.findViewById(id);
			if (cbMobileNotificationM == null) {
				break missingId;
			}

			id = R.id.cb_phone_call_g;
			CheckBox cbPhoneCallG = rootView.findViewById(id);
			if (cbPhoneCallG == null) {
				break missingId;
			}

			id = R.id.cb_phone_call_m;
			CheckBox cbPhoneCallM = rootView.findViewById(id);
			if (cbPhoneCallM == null) {
				break missingId;
			}

			id = R.id.cb_sms_g;
			CheckBox cbSmsG = rootView.findViewById(id);
			if (cbSmsG == null) {
				break missingId;
			}

			id = R.id.cb_sms_m;
			CheckBox cbSmsM = rootView.findViewById(id);
			if (cbSmsM == null) {
				break missingId;
			}

			id = R.id.ll_general;
			LinearLayout llGeneral = rootView.findViewById(id);
			if (llGeneral == null) {
				break missingId;
			}

			id = R.id.ll_marketing;
			LinearLayout llMarketing = rootView.findViewById(id);
			if (llMarketing == null) {
				break missingId;
			}

			// Any View type is accepted at the toolbar ID here; the nested binding's own bind then
			// checks the toolbar layout's children.
			id = R.id.toolbar;
			View toolbar = rootView.findViewById(id);
			if (toolbar == null) {
				break missingId;
			}
			ToolbarWithoutMenuBinding binding_toolbar = ToolbarWithoutMenuBinding.bind(toolbar);

			id = R.id.tv_general;
			TextView tvGeneral = rootView.findViewById(id);
			if (tvGeneral == null) {
				break missingId;
			}

			id = R.id.tv_marketing;
			TextView tvMarketing = rootView.findViewById(id);
			if (tvMarketing == null) {
				break missingId;
			}

			// Seventeen arguments are passed positionally, so their order must match the
			// constructor's parameter list exactly; the root is cast to LinearLayout to match
			// getRoot.
			return new ActivityCommunicationPreferenceBinding((LinearLayout) rootView, btnSave,
					cbChatG, cbChatM, cbEmailG, cbEmailM, cbMobileNotificationG,
					cbMobileNotificationM, cbPhoneCallG, cbPhoneCallM, cbSmsG, cbSmsM, llGeneral,
					llMarketing, binding_toolbar, tvGeneral, tvMarketing);
		}
		// getResourceName turns the numeric ID into a readable resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
