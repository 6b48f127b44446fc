/*
 * A plain centred message dialog built entirely in its constructor. Its text can be changed
 * through setMessage even before it is shown. It does not close on an outside touch, and its
 * window has a transparent background with no dimming behind it.
 */
package com.melsato.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;

public class MessageDialog2 extends Dialog {

	public TextView messageView;

	public MessageDialog2(Context context, String content) {
		this(context, R.style.BaseDialogTheme, content);
	}


	public void setMessage(String text) {
		messageView.setText(text);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public MessageDialog2(Context context, int themeResId, String str) {
		super(context, themeResId);
		setCanceledOnTouchOutside(false);
		// The content view is set in the constructor, so findViewById can find the message view
		// right away.
		setContentView(R.layout.dialog_message);

		messageView = (TextView) findViewById(R.id.tv_message);
		messageView.setText(str);

		getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), com.zhaoss.weixinrecorded.R.color.transparent));
		getWindow().getAttributes().gravity = Gravity.CENTER;
		// A dim amount of zero leaves the screen behind the dialog undimmed.
		getWindow().getAttributes().dimAmount = 0.0f;
	}
}
