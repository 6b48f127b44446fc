package com.melsato.community.ui.message.comment;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import f.a.b.b_2;

public class CommentPresenterImpl extends BasePresenter<CommentView> implements CommentPresenter {

    @Override
    public void loadComments(String sign) {
        checkViewAttached();
        if (isViewAttached()) {
            // Shows the loading dialog (detachView in the activity) before the request starts.
            view.detachView();
        }
        // Results go to CommentLoadSubscriber and failures to CommentErrorSubscriber. The returned
        // handle is added to disposables.
        b_2 subscribe = UploadManager.getInstance().getService().getCommentNotice(sign)
                .a(ResponseTransformer.handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(new CommentLoadSubscriber(this), new CommentErrorSubscriber(this));
        disposables.b(subscribe);
    }
}
