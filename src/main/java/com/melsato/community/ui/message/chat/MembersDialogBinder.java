/*
 * Fills in a members option dialog for GroupAllMembersActivity. Three views open other group
 * screens with the activity's roomId and then dismiss the dialog, and a fourth only dismisses it.
 * The delete entry and its divider are visible only for role "1" or "2".
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.v3.CustomDialog;

class MembersDialogBinder implements CustomDialog.OnBindView {
    final GroupAllMembersActivity activity;

    MembersDialogBinder(GroupAllMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        // A single bundle is shared by all three launch intents. roomId is read when the dialog
        // binds, so later changes to it are not picked up.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", activity.roomId);
        v.findViewById(2131297604).setOnClickListener((View d)-> {
            activity.startActivity(new Intent(activity, GroupFollowMemberActivity.class).putExtras(bundle));
            dialog.doDismiss();
        });
        v.findViewById(2131297638).setOnClickListener((View d)-> {
            activity.startActivity(new Intent(activity, GroupInvitationFriendActivity.class).putExtras(bundle));
            dialog.doDismiss();
        });

        View deleteDivider = v.findViewById(2131297867);
        TextView deleteBtn = v.findViewById(2131297576);
        if ("1".equals(activity.role) || "2".equals(activity.role)) {
            deleteBtn.setVisibility(View.VISIBLE);
            deleteDivider.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
            deleteDivider.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, but a GONE view receives no
        // clicks.
        deleteBtn.setOnClickListener((View d)-> {
            activity.startActivity(new Intent(activity, GroupDeleteMembersActivity.class).putExtras(bundle));
            dialog.doDismiss();
        });
        v.findViewById(2131297524).setOnClickListener((View d)-> {
            dialog.doDismiss();
        });
    }
}
