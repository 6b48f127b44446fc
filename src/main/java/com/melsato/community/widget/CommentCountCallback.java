/*
 * Receives the comments request started by CommentPopup.loadComments and writes into the popup's
 * comments list and commentAdapter fields.
 */
package com.melsato.community.widget;

import android.widget.Toast;

import com.melsato.community.entity.Comments;
import com.melsato.community.http.response.mResponse;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the first page of comments that CommentPopup.loadComments asked for. The list is replaced,
 * so a reload after posting shows the new comment.
 */
class CommentCountCallback implements Observer<mResponse<List<Comments>>> {
    final CommentPopup popup;

    CommentCountCallback(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(mResponse<List<Comments>> response) {
        // Unlike the bank list, an answer with code 1 and null data still counts as success and
        // leaves the list empty.
        if (response.getCode() == 1) {
            popup.comments.clear();
            if (response.getData() != null) {
                popup.comments.addAll(response.getData());
            }
            // After the list is replaced in full, notifyDataSetChanged redraws every row.
            popup.commentAdapter.notifyDataSetChanged();
        } else {
            // Any code other than 1 shows the server's message as a short toast in the popup's
            // context.
            Toast.makeText(popup.context, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed request shows the exception's message the same way.
        Toast.makeText(popup.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
