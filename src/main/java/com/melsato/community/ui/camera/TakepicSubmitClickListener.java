/*
 * Passes a submit-icon click to TakepicActivity.onClick through the debouncing base class, which
 * ignores further clicks that arrive too soon after one it has passed on.
 */
package com.melsato.community.ui.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TakepicSubmitClickListener extends DebouncingOnClickListener {
	final TakepicActivity_ViewBinding binding;
	final TakepicActivity activity;

	TakepicSubmitClickListener(TakepicActivity_ViewBinding binding, TakepicActivity activity) {
		super();
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
