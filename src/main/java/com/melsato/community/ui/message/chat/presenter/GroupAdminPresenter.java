/*
 * Loads the admin list of one group using the token given at construction and passes the returned
 * page's data to the view. Loading is shown before the request and hidden on success or by
 * GroupAdminErrorHandler on failure; a result arriving after the view detaches is dropped.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GaListPresenter;
import com.melsato.community.ui.message.chat.contract.GaListView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupAdminPresenter extends BasePresenter<GaListView> implements GaListPresenter {

    /**
     * Token fixed at construction and sent with every query.
     */
    private String token;

    public GroupAdminPresenter(String token) {
        this.token = token;
    }

    @Override
    public void queryGaList(String url) {
        checkViewAttached();
        if (isViewAttached()){
            view.showLoading();
        }
        Map<String,Object> maps = new HashMap<>();
        // The url argument is sent to the service as the roomId.
        maps.put("roomId",url);
        // Page 1 with size 999 fetches the whole list in one request whenever it has at most 999
        // entries.
        maps.put("page",1);
        maps.put("size",999);
        Disposable disposable =
        ApiManager.getInstance().getService().getGaList(token,maps)
                .compose(ResponseTransformer2.handleResult())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> {
                    if (isViewAttached()){
                        view.showGaList(list.getData());
                        view.hideLoading();
                    }
                },new GroupAdminErrorHandler(this));
        disposables.add(disposable);
    }

}
