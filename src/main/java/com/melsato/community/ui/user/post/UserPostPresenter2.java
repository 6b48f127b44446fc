/*
 * Presenter for the user-post screen that sends each request through the UploadManager service and
 * routes the outcome to a pair of consumer classes. Every method follows the same order: check
 * that the view is attached, build the request, unwrap it with ResponseTransformer.handleResult,
 * apply the scheduler provider's threading, subscribe with a success and an error consumer, then
 * add the Disposable to disposables. The consumers read this presenter's view and isViewAttached,
 * so a response that arrives after detach changes nothing.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class UserPostPresenter2 extends BasePresenter<UserPostView> implements UserPostPresenter {

    @Override
    public void likePost(String id) {
        checkViewAttached();

        // Uses service.get. Results go to CommentConsumer, which calls onLikeSuccess and
        // hideLoading, or to CommentErrorConsumer.
        final Disposable subscribe = UploadManager.getInstance()
                .getService()
                .get(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new CommentConsumer(this), new CommentErrorConsumer(this));

        disposables.add(subscribe);
    }

    @Override
    public void delete(String id) {
        checkViewAttached();

        // Uses operatePost. Success calls view.delete with the returned string; errors call
        // showError without hideLoading.
        final Disposable subscribe = UploadManager.getInstance()
                .getService()
                .operatePost(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new DeletePostConsumer(this), new DeleteErrorConsumer(this));

        disposables.add(subscribe);
    }

    @Override
    public void loadPosts(String token) {
        checkViewAttached();
        // Only this method shows loading before its request, and both PostListConsumer and
        // PostListErrorConsumer hide it again.
        if (isViewAttached()) {
            view.showLoading();
        }

        final Disposable subscribe = UploadManager.getInstance()
                .getService()
                .getUserPosts(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new PostListConsumer(this), new PostListErrorConsumer(this));

        disposables.add(subscribe);

    }

    @Override
    public void reportPost(String userId) {
        checkViewAttached();

        // Sends operatePost with the given id; ShareConsumer reports success through
        // view.onReportSuccess.
        final Disposable subscribe = UploadManager.getInstance()
                .getService()
                .operatePost(userId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new ShareConsumer(this), new ShowErrorConsumer(this));

        disposables.add(subscribe);
    }

    @Override
    public void followUser(String userId) {
        checkViewAttached();

        // Calls service.get; LikeConsumer shows the result as a message and hides loading.
        final Disposable subscribe = UploadManager.getInstance()
                .getService()
                .get(userId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new LikeConsumer(this), new LikeErrorConsumer(this));

        disposables.add(subscribe);
    }

    @Override
    public void countView(String postId) {
        checkViewAttached();

        // Also uses operatePost; FollowConsumer sends success to view.onFollowSuccess.
        final Disposable subscribe = UploadManager.getInstance()
                .getService()
                .operatePost(postId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new FollowConsumer(this), new FollowErrorConsumer(this));

        disposables.add(subscribe);
    }
}
