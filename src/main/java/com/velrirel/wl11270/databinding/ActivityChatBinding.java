/*
 * Binds the chat screen layout's send button, message list, bottom bar, text input and toolbar
 * into typed final fields. The inflate overloads inflate the layout and forward its root to bind,
 * which resolves every required child by ID, wraps the toolbar view in its own binding, and builds
 * the instance only when all are found. If any lookup returns null, bind stops at that view and
 * throws a NullPointerException carrying the resource name of the missing ID.
 */
package com.velrirel.wl11270.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrirel.wl11270.R;

public final class ActivityChatBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ImageView btnSend;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final RelativeLayout relBottom;

	@NonNull
	public final EditText textSend;

	@NonNull
	public final ToolbarChatBinding toolbar;

	private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSend,
			@NonNull RecyclerView recyclerView, @NonNull RelativeLayout relBottom,
			@NonNull EditText textSend, @NonNull ToolbarChatBinding toolbar) {
		this.rootView = rootView;
		this.btnSend = btnSend;
		this.recyclerView = recyclerView;
		this.relBottom = relBottom;
		this.textSend = textSend;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is left to the addView call below rather than the inflater, so the root is
		// added to parent at most once.
		View root = inflater.inflate(R.layout.activity_chat, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true, which requires a non-null parent; the
			// one-argument overload sets it false.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityChatBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run in a fixed order and id is updated before each, so the error names the first
		// absent view in this sequence.
		missingId: {
			id = R.id.btn_send;
			ImageView btnSend = rootView.findViewById(id);
			if (btnSend == null) {
				break missingId;
			}

			id = R.id.recycler_view;
			RecyclerView recyclerView = rootView.findViewById(id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.rel_bottom;
			RelativeLayout relBottom = rootView.findViewById(id);
			if (relBottom == null) {
				break missingId;
			}

			id = R.id.text_send;
			EditText textSend = rootView.findViewById(id);
			if (textSend == null) {
				break missingId;
			}

			id = R.id.toolbar;
			View toolbar = rootView.findViewById(id);
			if (toolbar == null) {
				break missingId;
			}
			// The toolbar is found as a plain View and then bound through its own binding class,
			// whose bind checks that layout's children in turn.
			ToolbarChatBinding binding_toolbar = ToolbarChatBinding.bind(toolbar);

			// The cast assumes the inflated root is a RelativeLayout, matching the getRoot return
			// type.
			return new ActivityChatBinding((RelativeLayout) rootView, btnSend, recyclerView,
					relBottom, textSend, binding_toolbar);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
