package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.UploadManager;
import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.entity.ChatFileRspEntity;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same reply handling as ChatFileUploadObserver, but success goes to onImageUploaded. On failure,
 * loading is hidden first when the view is attached.
 */
class FileUploadObserver extends ProgressCallback<ResponseBody> {
    private final ChatMediaPresenter presenter;
    FileUploadObserver(final ChatMediaPresenter pre) {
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
                // A missing "data" makes Gson return null, and that null is passed to the view.
                ChatFileRspEntity rspBean = new Gson().fromJson(jsonObject.optString("data"), ChatFileRspEntity.class);
                presenter.view.onImageUploaded(rspBean);
            } else {
                //请求失败
                presenter.view.showTip(jsonObject.optString("info"));
            }


        } catch (JSONException e) {
            // A reply that is not JSON is logged and handled as a failed upload.
            e.printStackTrace();
            onFailure(e);
        }

    }

    @Override
    public void onFailure(Throwable e) {
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
            presenter.view.showTip(e.getMessage());
        }
    }
}
