/*
 * Binds the dialog's recycler view and sends clicks on the close icon to
 * BillDialogFragment.onClick, which dismisses the dialog. unbind clears both of these.
 */
package com.melsato.community.ui.wallet.bill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class BillDialogFragment_ViewBinding implements Unbinder {

		private BillDialogFragment target;
		/**
		 * Kept so unbind can remove the close icon's listener.
		 */
		private View closeView;

		public BillDialogFragment_ViewBinding(BillDialogFragment target, View source) {
				this.target = target;

				View view;
				target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
				view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
				closeView = view;
				view.setOnClickListener(new DialogCloseClickListener(this, target));
		}

		@Override
		public void unbind() {
				BillDialogFragment target = this.target;
				// Unlike the activity bindings, this one has no base binding to release
				// afterwards.
				if (target == null) throw new IllegalStateException("Bindings already cleared.");

				this.target = null;

				target.recyclerView = null;

				closeView.setOnClickListener(null);
				closeView = null;
		}
}
