/*
 * Contract for binding a view to a presenter and releasing it again.
 */
package com.melsato.community.base.mvp;

public interface MvpPresenter<V> {
    void attachView(V view);

    void detachView();
}
