package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.ui.message.chat.contract.ShareMessagePresenter;
import com.melsato.community.ui.message.chat.contract.ShareMessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The response is used raw, without a transformer, and only code 1 reaches the view.
 */
public class GroupNoticePresenter2 extends BasePresenter<ShareMessageView> implements ShareMessagePresenter {
    @Override
    public void sendShareRequest(String token, String groupId, String content, String type, String imgUrl) {
        checkViewAttached();
        Map<String, Object> requestMap = new HashMap<>();
        // Key mapping: groupId goes to roomId, imgUrl to notice, content to subject and type to
        // title.
        requestMap.put("roomId", groupId);
        requestMap.put("notice", imgUrl);
        requestMap.put("subject", content);
        requestMap.put("title", type);
        Disposable disposable = ApiManager.getInstance().getService().updateGroupNotice(token, requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    if (isViewAttached() && booleanResponse.getCode() == 1) {
                        view.showShareSuccess();
                    }
                }, new GroupNoticeErrorConsumer(this));
        disposables.add(disposable);

    }
}
