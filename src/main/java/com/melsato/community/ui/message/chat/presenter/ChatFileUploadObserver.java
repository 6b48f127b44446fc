package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.UploadManager;
import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.entity.ChatFileRspEntity;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the chat file upload reply. A reply or failure that arrives after the view is detached is
 * dropped.
 */
class ChatFileUploadObserver extends ProgressCallback<ResponseBody> {
    private final ChatMediaPresenter presenter;
    ChatFileUploadObserver(final ChatMediaPresenter pre) {
        this.presenter = pre;
    }
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(ResponseBody o) {
        String resultStr = UploadManager.getInstance().readResponseBody(o);
        if (!presenter.isViewAttached()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            int code = jsonObject.optInt("code");
            if (code == 1) { //请求成功
                // Gson returns null for the "" that optString gives when "data" is missing, so the
                // view may receive null.
                ChatFileRspEntity rspBean = new Gson().fromJson(jsonObject.optString("data"), ChatFileRspEntity.class);
                presenter.view.onVideoUploaded(rspBean);
            } else {
                //请求失败
                presenter.view.showTip(jsonObject.optString("info"));
            }


        } catch (JSONException e) {
            // A reply that is not JSON is logged and shown to the view as a tip.
            e.printStackTrace();
            presenter.view.showTip(e.getMessage());
        }


    }

    @Override
    public void onFailure(Throwable e) {
        if (presenter.isViewAttached()) {
            presenter.view.showTip(e.getMessage());
        }
    }
}
