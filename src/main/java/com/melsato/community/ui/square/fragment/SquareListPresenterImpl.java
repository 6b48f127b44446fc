/*
 * Runs the square list's network requests. Each method checks that the view is attached and calls
 * UploadManager's service with the signed parameter string. It passes the response through
 * ResponseTransformer and the scheduler provider, subscribes a paired success and error consumer,
 * and adds the subscription to disposables. The consumers reach back through this presenter's view
 * field and check isViewAttached, so results arriving after detach are dropped. Follow and like
 * use the service's get call, view count and report use submit, and the list uses getPostList.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class SquareListPresenterImpl extends BasePresenter<SquareListView> implements SquareListPresenter {

    /**
     * 关注用户
     */
    @Override
    public void requestFollow(String followid) {
        // Fails fast if no view is attached. The argument is the signed string from followUser,
        // not a bare id.
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService()
                .get(followid)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new FollowSuccessConsumer(this),
                        new FollowErrorConsumer(this));
        // Kept in disposables so it can be disposed together with the presenter's other
        // subscriptions.
        disposables.add(disposable);
    }

    /***********视频浏览记录********/
    @Override
    public void requestViewCount(String postsid) {
        // The argument is the signed string built by countView.
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService()
                .submit(postsid)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new ViewCountSuccessConsumer(this),
                        new ViewCountErrorConsumer(this));
        disposables.add(disposable);
    }

    /**********视频点赞**********/
    @Override
    public void requestLike(String postsid) {
        // The argument is the signed string built by likePost, carrying the cancel or check type.
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService()
                .get(postsid)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new LikeSuccessConsumer(this),
                        new LikeErrorConsumer(this));
        disposables.add(disposable);
    }

    /**********举报*******/
    @Override
    public void requestReport(String postsid) {
        // The argument is the signed string built by reportPost.
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService()
                .submit(postsid)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new ReportSuccessConsumer(this),
                        new ReportErrorConsumer(this));
        disposables.add(disposable);
    }

    /*******视频列表详情********/
    @Override
    public void requestPostList(String param) {
        // One page per call; which page it is is recorded only in the fragment's page field.
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService()
                .getPostList(param)//使用RequestBuilder统一参数传递方式
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new PostListConsumer(this),
                        new PostListErrorConsumer(this));
        disposables.add(disposable);
    }

}
