/*
 * Sends the detail screen's requests and passes each reply back to the view. Each method takes a
 * parameter string already signed by PostContentActivity, calls checkViewAttached, calls one
 * UploadManager service method, and applies ResponseTransformer.handleResult and then
 * schedulerProvider.applySchedulers. It then subscribes a success consumer and an error consumer
 * that both hold this presenter, and each subscription is added to the inherited disposables
 * container. PostContentActivity uses praisePost for the detail, collectPost for likes, reportPost
 * for follows, and deletePost for both reports and view counts.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class PostContentPresenterImpl extends BasePresenter<PostContentView> implements PostContentPresenter{

    @Override
    public void reportPost(String param) {
        checkViewAttached();

        // Uses the service's get call. ShowTextConsumer handles success and
        // ShowErrorThenHideConsumer handles failure.
        Disposable disposable = UploadManager.getInstance().getService()
                .get(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new ShowTextConsumer(this), new ShowErrorThenHideConsumer(this));

        disposables.add(disposable);
    }

    @Override
    public void deletePost(String param) {
        checkViewAttached();

        // Uses the service's submit call. MessageConsumer handles success and ShowErrorConsumer
        // handles failure.
        Disposable disposable = UploadManager.getInstance().getService()
                .submit(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new MessageConsumer(this), new ShowErrorConsumer(this));

        disposables.add(disposable);
    }

    @Override
    public void collectPost(String param) {
        checkViewAttached();

        // The same get call as reportPost, but PostSuccessConsumer and PostErrorConsumer handle
        // the reply, and both hide the loading dialog while a view is attached.
        Disposable disposable = UploadManager.getInstance().getService()
                .get(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new PostSuccessConsumer(this), new PostErrorConsumer(this));

        disposables.add(disposable);
    }

    @Override
    public void createComment(String param) {
        checkViewAttached();

        // Uses submit, and CreateCommentConsumer receives the success.
        Disposable disposable = UploadManager.getInstance().getService()
                .submit(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new CreateCommentConsumer(this), new ShowErrorThenHideConsumerFour(this));

        disposables.add(disposable);
    }

    @Override
    public void loadComments(String param) {
        checkViewAttached();
        // In PostContentActivity, showLoading opens the loading dialog, so the comment-list request
        // starts with it visible.
        if (isViewAttached()) {
            view.showLoading();
        }

        // Uses getCommentList, and ShowCommentsConsumer receives the result.
        Disposable disposable = UploadManager.getInstance().getService()
                .getCommentList(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new ShowCommentsConsumer(this), new ShowErrorThenHideConsumerThree(this));

        disposables.add(disposable);
    }

    @Override
    public void praisePost(String param) {
        checkViewAttached();

        // Uses getPostDetail, and ShowDetailConsumer receives the result.
        Disposable disposable = UploadManager.getInstance().getService()
                .getPostDetail(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new ShowDetailConsumer(this), new ShowErrorThenHideConsumerTwo(this));

        disposables.add(disposable);
    }
}
