/*
 * Looks up BillActivity's views by id and assigns them to its fields, and reads the grey divider
 * color. Clicks on the type and time labels go through debouncing listeners to
 * BillActivity.onClick. unbind clears the same view fields and listeners, then unbinds the base
 * binding.
 */
package com.melsato.community.ui.wallet.bill;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding extends BaseViewActivity_ViewBinding {

		/**
		 * Set to null by unbind; a second unbind call throws IllegalStateException.
		 */
		private BillActivity target;
		/**
		 * Kept so unbind can remove the listeners from the type and time labels after the
		 * activity's fields are cleared.
		 */
		private View typeView;
		private View timeView;

		public BillActivity_ViewBinding(final BillActivity target, View source) {
				super(target, source);

				this.target = target;

				View view;
				target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
				target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
				// findRequiredView throws when the id is missing from the layout, and puts this
				// description in the error message.
				view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
				target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
				typeView = view;
				view.setOnClickListener(new TypeClickListener(this, target));
				view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
				target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
				timeView = view;
				view.setOnClickListener(new TimeClickListener(this, target));
				// grey is an int, so it is read once here and has no reference for unbind to
				// clear.
				target.grey = ContextCompat.getColor(source.getContext(), R.color.text_grey);
		}

		@Override
		public void unbind() {
				BillActivity target = this.target;
				if (target == null) throw new IllegalStateException("Bindings already cleared.");

				this.target = null;

				target.rv = null;
				target.layout = null;
				target.tv_type = null;
				target.tv_time = null;

				typeView.setOnClickListener(null);
				typeView = null;
				timeView.setOnClickListener(null);
				timeView = null;

				// The base binding is released last, after this class's own fields and listeners.
				super.unbind();
		}
}
