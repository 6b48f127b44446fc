/*
 * Drives a group's info screen and uses the token given at construction for every request.
 * loadGroupInfo fetches the group, quitGroup leaves it, and updateGroupAvatar and
 * updateGroupSetting push changes. uploadGroupAvatar sends an image through UploadManager, and
 * UploadFileObserver handles its reply. The Rx calls deliver on the main thread, check that the
 * view is still attached before touching it, and register their Disposable with the inherited
 * disposables.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupInfoView2;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupInfoPresenter2 extends BasePresenter<GroupInfoView2> implements com.melsato.community.ui.message.chat.contract.GroupInfoPresenter2 {

    /**
     * Set once in the constructor and sent with each request; it is also put into the signed
     * upload payload.
     */
    private String token;

    public GroupInfoPresenter2(final String token) {
        this.token = token;
    }

    @Override
    public void loadGroupInfo(final String groupId) {
        checkViewAttached();
        Map<String, Object> requestMap = new HashMap<>();
        // The group id goes to the server under the key roomId.
        requestMap.put("roomId", groupId);
        // Unlike the other calls here, this one passes through ResponseTransformer2.handleResult()
        // before the success lambda. Errors go to AudioUploadError.
        Disposable disposable = ApiManager.getInstance().getService().getGroupInfo(token, requestMap)
                .compose(ResponseTransformer2.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupInfoBean -> {

                    if (isViewAttached()) {
                        view.showGroupInfo(groupInfoBean);
                    }
                }, new AudioUploadError(this));

        disposables.add(disposable);
    }

    @Override
    public void quitGroup(final String groupId) {
        checkViewAttached();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("roomId", groupId);
        // Leaving uses the member-removal endpoint with only roomId and no userIds.
        Disposable disposable = ApiManager.getInstance().getService().removeGroupMembers(token, requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    if (isViewAttached()) {
                        // Code 1 means the user has left; any other code passes the server's
                        // message to onGroupDismissed.
                        if (booleanResponse.getCode() == 1) {
                            view.onGroupLeft();
                        } else {
                            view.onGroupDismissed(booleanResponse.getMsg());
                        }
                    }
                }, new ImageUploadError(this));

        disposables.add(disposable);
    }

    @Override
    public void updateGroupAvatar(final String groupId, final String headUrl) {
        checkViewAttached();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("roomId", groupId);
        requestMap.put("headUrl", headUrl);
        Disposable disposable = ApiManager.getInstance().getService().updateGroupAvatar(token, requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    // The view receives the new URL only on code 1; other codes lead to no view
                    // call.
                    if (isViewAttached() && booleanResponse.getCode() == 1) {
                        view.onAvatarUpdated(headUrl);
                    }
                }, new VideoUploadError(this));

        disposables.add(disposable);
    }

    @Override
    public void uploadGroupAvatar(final String groupId, File file, int height, int weight) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Map<String, RequestBody> paramsMap = new HashMap<>();

        // The upload metadata is a signed string holding the function name uploadFile, the token,
        // and the group id under user_id.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("uploadFile");
        builder.put("token", token);
        builder.put("user_id", groupId);


        String dataStr = builder.sign();
        Logger.d(dataStr);
        // uploadFiles takes a list, so the single file is wrapped in one.
        List<File> fileList = new ArrayList<>();
        fileList.add(file);

        // The signed string travels as a text/plain multipart field named datas next to the file.
        paramsMap.put("datas", RequestBody.create(MediaType.parse("text/plain")
                , dataStr));
        // UploadFileObserver handles the reply, including hiding the loading shown above.
        UploadManager.getInstance().uploadFiles(paramsMap, fileList, new UploadFileObserver(this));
    }

    @Override
    public void updateGroupSetting(Map<String, Object> requestMap, final int setting) {
        checkViewAttached();
        Disposable disposable = ApiManager.getInstance().getService().updateGroupSetting(token, requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    // The request map comes from the caller as it is; setting is passed back to
                    // the view only on code 1.
                    if (isViewAttached() && booleanResponse.getCode() == 1) {
                        view.onSettingUpdated(setting);
                    }
                }, new UploadErrorConsumer(this));

        disposables.add(disposable);
    }
}
