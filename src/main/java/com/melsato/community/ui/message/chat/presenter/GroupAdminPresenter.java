package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GaListPresenter;
import com.melsato.community.ui.message.chat.contract.GaListView;

import f.a.b.b_2;

import java.util.HashMap;
import java.util.Map;

public class GroupAdminPresenter extends BasePresenter<GaListView> implements GaListPresenter {

    private String token;

    public GroupAdminPresenter(String token) {
        this.token = token;
    }

    @Override
    public void queryGaList(String url) {
        checkViewAttached();
        if (isViewAttached()){
            view.detachView();
        }
        Map<String,Object> maps = new HashMap<>();
        maps.put("roomId",url);
        maps.put("page",1);
        maps.put("size",999);
        b_2 disposable =
        ApiManager.getInstance().getService().getGaList(token,maps)
                .a(ResponseTransformer2.handleResult())
                .a(RxSchedulers.applySchedulers())
                .a(list -> {
                    if (isViewAttached()){
                        view.showGaList(list.getData());
                        view.hideLoading();
                    }
                },new GroupAdminErrorHandler(this));
        disposables.b(disposable);
    }

}
