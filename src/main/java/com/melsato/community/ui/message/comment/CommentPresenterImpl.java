/*
 * Runs the comment-notice request. It shows loading, calls the service with the signed string,
 * unwraps the response and applies the schedulers. It then routes the result to
 * CommentLoadSubscriber or CommentErrorSubscriber.
 */
package com.melsato.community.ui.message.comment;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class CommentPresenterImpl extends BasePresenter<CommentView> implements CommentPresenter {

    @Override
    public void loadComments(String sign) {
        checkViewAttached();
        if (isViewAttached()) {
            // Shows the loading dialog before the request starts.
            view.showLoading();
        }
        Disposable subscribe = UploadManager.getInstance().getService().getCommentNotice(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new CommentLoadSubscriber(this), new CommentErrorSubscriber(this));
        // Kept in the inherited disposables so the subscription is tracked with the presenter.
        disposables.add(subscribe);
    }
}
