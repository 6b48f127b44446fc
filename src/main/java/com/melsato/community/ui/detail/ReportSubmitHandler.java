/*
 * Callback for the comment InputDialog. It sends the typed text as a comment on the current post,
 * using the activity's token.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.dialog.InputDialog;

class ReportSubmitHandler implements InputDialog.InputCallback {
    final PostContentActivity activity;

    ReportSubmitHandler(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String message) {
        activity.postComment(activity.token, activity.postId, message);
    }
}
