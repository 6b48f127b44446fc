/*
 * Saves a group notice. updateGroupNotice sends roomId, notice, subject and title with the
 * caller's token, and on code 1 tells the view the share succeeded. GroupNoticeErrorConsumer maps
 * failures to ApiException. No loading is shown, and the subscription is added to the inherited
 * disposables.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.ui.message.chat.contract.ShareMessagePresenter;
import com.melsato.community.ui.message.chat.contract.ShareMessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupNoticePresenter2 extends BasePresenter<ShareMessageView> implements ShareMessagePresenter {
    @Override
    public void updateGroupNotice(String token, String roomId, String subject, String title, String notice) {
        checkViewAttached();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("roomId", roomId);
        requestMap.put("notice", notice);
        requestMap.put("subject", subject);
        requestMap.put("title", title);
        Disposable disposable = ApiManager.getInstance().getService().updateGroupNotice(token, requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    // Any code other than 1 leads to no view call.
                    if (isViewAttached() && booleanResponse.getCode() == 1) {
                        view.showShareSuccess();
                    }
                }, new GroupNoticeErrorConsumer(this));
        disposables.add(disposable);

    }
}
