package com.melsato.community.widget;

import android.widget.Toast;

import com.melsato.community.http.response.mResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Result of CommentPopup.createComment. On success (code 1) the input is cleared, the post's count
 * goes up by one everywhere it is shown, the listener hears the new count and the comments are
 * reloaded. The server's message is shown either way.
 */
class CreateCommentCallback implements Observer<mResponse<String>> {
    final CommentPopup popup;

    CreateCommentCallback(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(mResponse<String> response) {
        Toast.makeText(popup.context, response.getMsg(), Toast.LENGTH_SHORT).show();
        if (response.getCode() == 1) {
            popup.inputEdit.setText("");
            popup.post.comment++;
            popup.commentCountView.setText(popup.post.comment + "条评论");
            popup.anchorView.setText(String.valueOf(popup.post.comment));
            if (popup.listener != null) {
                popup.listener.onCommentCount(popup.post.comment);
            }
            popup.loadComments(popup.post.id);
        }
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(popup.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
