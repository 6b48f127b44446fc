/*
 * Turns the JSON reply of an audio upload for ChatMediaPresenter into a ChatFileRspEntity for the
 * view. The body is read before the attach check, and a detached view receives nothing. Code 1
 * builds the entity from the nested data object; any other code shows the reply's info text as a
 * tip. A parse failure or a transport failure hides loading and shows the exception's message.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.UploadManager;
import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.entity.ChatFileRspEntity;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class AudioUploadObserver extends ProgressCallback<ResponseBody> {
    private final ChatMediaPresenter presenter;
    AudioUploadObserver(final ChatMediaPresenter pre) {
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
                // getInt throws when "id" or "duration" is missing or not numeric. The exception
                // is logged and reported to the view.
                JSONObject object = new JSONObject(jsonObject.optString("data"));
                ChatFileRspEntity rspEntity = new ChatFileRspEntity();
                // The numeric id is stored as its decimal string, so 42 becomes "42".
                rspEntity.setId(String.valueOf(object.getInt("id")));
                rspEntity.setDuration(object.getInt("duration"));
                // optString returns an empty string when original_name or original is missing, so
                // these two fields never reach the catch.
                rspEntity.setOriginal_name(object.optString("original_name"));
                rspEntity.setOriginal(object.optString("original"));
                presenter.view.onAudioUploaded(rspEntity);
            } else {
                presenter.view.showTip(jsonObject.optString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.view.hideLoading();
            presenter.view.showTip(e.getMessage());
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
