/*
 * Sends the signed search and follow requests through UploadManager's service, runs each through
 * ResponseTransformer.handleResult and the scheduler provider, and routes the outcome to the
 * matching success and error consumers, which update the view only while it is attached. Each
 * subscription is added to disposables.
 */
package com.melsato.community.ui.search.user;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class SearchUserPresenterImpl extends BasePresenter<SearchUserView>
        implements SearchUserPresenter {

    @Override
    public void searchUsers(String sign) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().searchUser(sign) // 执行搜索请求
                .compose(ResponseTransformer.handleResult()) // 描述响应结果处理方式
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new UserListSuccessConsumer(this), new SearchUserErrorConsumer(this)); // 描述请求成功后与失败后的处理事件
        disposables.add(disposable);
    }

    @Override
    public void showFollowSuccess(String sign) {
        checkViewAttached();
        // showLoading shows the loading dialog in the shown views; FollowSuccessConsumer and
        // FollowErrorConsumer hide it again.
        if (isViewAttached()) {
            view.showLoading();
        }
        // The follow request uses the service's generic get call, so its success consumer receives
        // a String rather than a user list.
        Disposable disposable = UploadManager.getInstance().getService().get(sign) // 请求接口
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new FollowSuccessConsumer(this), new FollowErrorConsumer(this)); // 成功与失败的回调处理
        disposables.add(disposable);
    }
}
