/*
 * Binds the three buttons of the bottom dialog that FullScreenActivity opens, relabelling two of
 * them and making each one just dismiss the dialog.
 */
package com.melsato.community.ui.dkplayer;

import android.view.View;
import android.widget.TextView;

import com.melsato.community.R;
import com.kongzue.dialog.v3.CustomDialog;

class ForwardDialogBinder implements CustomDialog.OnBindView {
    final FullScreenActivity this$;

    ForwardDialogBinder(FullScreenActivity activity) {
        this.this$ = activity;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        // Each id must exist in the layout the dialog inflates; a missing one yields null and the
        // following call throws.
        TextView btnOk = (TextView) v.findViewById(R.id.btn_forward);
        btnOk.setText("转发视频");
        btnOk.setOnClickListener(v2 -> dialog.doDismiss());
        TextView btnCancel = (TextView) v.findViewById(R.id.btn_save);
        btnCancel.setText("保存");
        v.findViewById(R.id.btn_save).setOnClickListener(v1 -> dialog.doDismiss());
        v.findViewById(R.id.dialog_bottom_cancel).setOnClickListener(v12 -> dialog.doDismiss());
    }
}
