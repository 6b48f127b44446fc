/*
 * Runs the fragment's requests through the shared API service. Each method calls
 * checkViewAttached, sends the signed parameters, unwraps the reply with
 * ResponseTransformer.handleResult and applies the scheduler provider's threading. It then
 * subscribes one success consumer and one error consumer, which update the view. Each Disposable
 * is collected in the disposables container inherited from BasePresenter. loadPostDetail and
 * loadRecommended call the same get endpoint and differ only in the consumers that receive the
 * result.
 */
package com.melsato.community.ui.search.posts;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class SearchPostPresenterImpl extends BasePresenter<SearchPostView> implements SearchPostPresenter {
    @Override
    public void searchPosts(String params) {
        checkViewAttached();
        // searchPosts has its own endpoint, and its consumers receive the decoded list of posts.
        Disposable subscribe = UploadManager.getInstance().getService()
                .searchPosts(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new PostsLoadSuccessConsumer(this), new PostsLoadErrorConsumer(this));
        disposables.add(subscribe);
    }

    @Override
    public void loadPostDetail(String params) {
        checkViewAttached();
        Disposable subscribe = UploadManager.getInstance().getService()
                .get(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new MessageSuccessConsumer(this), new MessageErrorConsumer(this));
        disposables.add(subscribe);
    }

    @Override
    public void loadUserPosts(String params) {
        checkViewAttached();
        // postAction is the endpoint shared by view counts and reports.
        Disposable subscribe = UploadManager.getInstance().getService()
                .postAction(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new EmptySuccessConsumer(this), new EmptyErrorConsumer(this));
        disposables.add(subscribe);
    }

    @Override
    public void loadRecommended(String params) {
        checkViewAttached();
        Disposable subscribe = UploadManager.getInstance().getService()
                .get(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new PostDetailSuccessConsumer(this), new PostDetailErrorConsumer(this));
        disposables.add(subscribe);
    }

}
