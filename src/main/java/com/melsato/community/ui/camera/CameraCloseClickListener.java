/*
 * Forwards a click on the close icon to CameraActivity.onViewClicked through the debouncing base
 * class, which ignores clicks that come too soon after one it has passed on.
 */
package com.melsato.community.ui.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CameraCloseClickListener extends DebouncingOnClickListener {
	final CameraActivity_ViewBinding binding;
	final CameraActivity activity;

	CameraCloseClickListener(CameraActivity_ViewBinding binding, CameraActivity activity) {
		super();
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
