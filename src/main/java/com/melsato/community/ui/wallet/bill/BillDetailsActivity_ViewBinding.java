/*
 * Looks up each detail view by id and assigns it to the matching BillDetailsActivity field, and
 * unbind sets those fields back to null. Unlike the list screen's binding, it attaches no click
 * listeners; the activity sets its own listener on the red-packet link once the details arrive.
 */
package com.melsato.community.ui.wallet.bill;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class BillDetailsActivity_ViewBinding extends BaseViewActivity_ViewBinding {

		/**
		 * Set to null by unbind, so calling unbind a second time hits the check and throws
		 * IllegalStateException.
		 */
		private BillDetailsActivity target;

		public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
				super(target, source);

				this.target = target;

				// findRequiredViewAsType throws when the id is missing or the view is not of the
				// given class, and names the field in the message.
				target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", AppCompatImageView.class);
				target.tv_bill_status = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tv_bill_status'", AppCompatTextView.class);
				target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
				target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
				target.tv_bill_time = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tv_bill_time'", AppCompatTextView.class);
				target.tv_bill_describe = Utils.findRequiredViewAsType(source, R.id.tv_bill_describe, "field 'tv_bill_describe'", AppCompatTextView.class);
				target.tv_bill_num = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tv_bill_num'", AppCompatTextView.class);
				// These two are bound as plain View because the activity only hides the row and
				// sets a click listener on the link.
				target.ll_red = Utils.findRequiredView(source, R.id.ll_red, "field 'll_red'");
				target.tv_see_red_packet = Utils.findRequiredView(source, R.id.tv_see_red_packet, "field 'tv_see_red_packet'");
		}

		@Override
		public void unbind() {
				BillDetailsActivity target = this.target;
				if (target == null) throw new IllegalStateException("Bindings already cleared.");

				// Cleared before the fields, so any later unbind call fails at the check above.
				this.target = null;

				target.iv_head = null;
				target.tv_bill_status = null;
				target.tv_title = null;
				target.tv_name = null;
				target.tv_bill_time = null;
				target.tv_bill_describe = null;
				target.tv_bill_num = null;
				target.ll_red = null;
				target.tv_see_red_packet = null;

				// Lets the base binding release whatever it bound itself.
				super.unbind();
		}
}
