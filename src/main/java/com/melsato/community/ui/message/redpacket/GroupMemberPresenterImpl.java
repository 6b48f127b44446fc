package com.melsato.community.ui.message.redpacket;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.GroupMemberBean;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.utils.GroupMemberIndexComparator;

import f.a.b.b_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GroupMemberPresenterImpl extends BasePresenter<GroupMemberView>
        implements GroupMemberPresenter {
    @Override
    public void loadGroupMembers(String token, long room_id) {
        checkViewAttached();

        if (isViewAttached()) {
            this.view.detachView();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("roomId", room_id);
        params.put("page", 1);
        params.put("role", 0);
        params.put("size",1000);

        b_2 disposable = ApiManager.getInstance().getService()
                .getGroupMembers(token, params)
                .a(ResponseTransformer2.handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(groupMember -> {
                    if (isViewAttached()) {
                        for (GroupMemberBean.ListBean listBean : groupMember.getData()) {
                            listBean.setIndex(com.nanchen.wavesidebar.a_2.a(listBean.getNickname()));
                        }
                        Collections.sort(groupMember.getData(), new GroupMemberIndexComparator());
                        view.showGroupMembers(groupMember.getData());
                        view.hideLoading();
                    }

                }, new GroupMemberLoadErrorHandler(this));
        disposables.b(disposable);
    }
}
