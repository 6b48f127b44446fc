package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.UploadManager;
import com.melsato.community.net.upload.ProgressCallback;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the group avatar upload reply; nothing reaches a view that has detached.
 */
class UploadFileObserver extends ProgressCallback<ResponseBody> {
    private final GroupInfoPresenter2 presenter;
    UploadFileObserver(final GroupInfoPresenter2 pre) {
        this.presenter = pre;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(ResponseBody o) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
        String resultStr = UploadManager.getInstance().readResponseBody(o);
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            int code = jsonObject.optInt("code");
            if (code == 1) { //请求成功
                // "data" is read as text and parsed again. If it is absent, optString gives "" and
                // the parse throws, which is logged and shown.
                JSONObject object = new JSONObject(jsonObject.optString("data"));
                presenter.view.onNameUpdated(object.optString("picture_path"));
            } else {

                // Any code other than 1 shows the server's "info" text through onGroupDismissed.
                presenter.view.onGroupDismissed(jsonObject.optString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.view.onGroupDismissed(e.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
            // The exception message can be null.
            presenter.view.onGroupDismissed(e.getMessage());
        }
    }
}
