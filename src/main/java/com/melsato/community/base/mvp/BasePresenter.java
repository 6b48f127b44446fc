/*
 * Holds the state every presenter shares: the attached view, a CompositeDisposable collecting
 * subscriptions, and a scheduler transformer from DefaultSchedulerTransformer.getInstance().
 * attachView and detachView set and clear the view. When no view is attached, checkViewAttached
 * disposes all subscriptions and throws, so a view must be attached before requests start.
 */
package com.melsato.community.base.mvp;

import com.melsato.community.scheduler.DefaultSchedulerTransformer;
import com.melsato.community.scheduler.SchedulerTransformer;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V>{
    public V view; //这是对应的view,具体是子类的p实现
    protected io.reactivex.disposables.CompositeDisposable disposables; //订阅关系结合
    protected SchedulerTransformer schedulerProvider; //抽象出来的异步转换类

    public BasePresenter() {
        schedulerProvider = DefaultSchedulerTransformer.getInstance();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    /**
     * 检查view是否与这个Presenter关联
     */
    public void checkViewAttached() {
        if (!isViewAttached()) {
            unsubscribe();
            throw new ViewNotAttachedException();
        }
    }

    public void unsubscribe() {
        // A disposed CompositeDisposable disposes anything added to it later, so this presenter
        // cannot run new subscriptions after this call.
        disposables.dispose();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public static class ViewNotAttachedException extends RuntimeException {

        public ViewNotAttachedException() {
            super("请求数据前请先调用 attachView(MvpView) 方法与View建立连接");
        }
    }


}
