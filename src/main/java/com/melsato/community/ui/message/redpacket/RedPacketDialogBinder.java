/*
 * Wires the three options of the direction dialog: received and sent set the activity's direction
 * to 1 or 0, request that year's records with a fresh token, and close the dialog; cancel only
 * closes it.
 */
package com.melsato.community.ui.message.redpacket;

import android.view.View;

import com.melsato.community.R;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.v3.CustomDialog;

class RedPacketDialogBinder implements CustomDialog.OnBindView {

    final RedPacketDetailActivity activity;

    RedPacketDialogBinder(RedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        v.findViewById(R.id.tv_received_red_packets).setOnClickListener(view -> {
            // Direction is set before the request so a later year pick in
            // RedPacketDateSelectListener reloads the same kind of records.
            activity.direction = 1;
            activity.presenter.loadReceiveRecords(UserPrefs.getToken(activity.mContext), activity.direction, activity.year);
            dialog.doDismiss();
        });
        v.findViewById(R.id.tv_sent_red_packets).setOnClickListener(view -> {
            activity.direction = 0;
            activity.presenter.loadSendRecords(UserPrefs.getToken(activity.mContext), activity.direction, activity.year);
            dialog.doDismiss();
        });

        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.doDismiss());
    }

}
