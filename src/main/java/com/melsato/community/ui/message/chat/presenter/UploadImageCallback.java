/*
 * Receives the results of ChatDetailPresenter's image and voice uploads. onSuccess reads the body
 * through UploadManager and parses it as JSON. For code 1 it maps "data" to a ChatFileRspEntity
 * with Gson, and the voice flag picks onAudioUploaded when true and onVoiceUploaded otherwise.
 * Other codes show the "info" text, and upload failures show the exception message. Progress
 * reports are ignored.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.UploadManager;
import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.entity.ChatFileRspEntity;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageCallback extends ProgressCallback<ResponseBody>
{
	final ChatDetailPresenter presenter;
	/**
	 * True for uploadVoice's upload, whose file goes to the view as a voice.
	 */
	final boolean voice;

	UploadImageCallback(ChatDetailPresenter presenter)
	{
		this(presenter, false);
	}

	UploadImageCallback(ChatDetailPresenter presenter, boolean voice)
	{
		this.presenter = presenter;
		this.voice = voice;
	}
	
	@Override
	public void onProgress(int progress)
	{
	}

	@Override
	public void onSuccess(ResponseBody response)
	{
		UploadManager mgr = UploadManager.getInstance();
		String rspText = mgr.readResponseBody(response);
		// Here the view is tested for null rather than through isViewAttached, and the body has
		// already been read at this point.
		if (presenter.view == null)
		{
			return;
		}
		try
		{
			JSONObject rsp = new JSONObject(rspText);
			// optInt gives 0 when "code" is missing or not a number, so such a body falls through
			// to the "info" notice.
			if (rsp.optInt("code") == 1)
			{
				Gson gson = new Gson();
				ChatFileRspEntity file = gson.fromJson(rsp.optString("data"), ChatFileRspEntity.class);
				if (voice)
				{
					presenter.view.onAudioUploaded(file);
					return;
				}
				presenter.view.onVoiceUploaded(file);
				return;
			}
			presenter.view.showNotice(rsp.optString("info"));
		}
		catch (JSONException e)
		{
			// A body that is not valid JSON is logged, and its error is shown as a notice.
			e.printStackTrace();
			presenter.view.showNotice(e.getMessage());
		}
	}

	@Override
	public void onFailure(Throwable t)
	{
		if (presenter.view == null)
		{
			return;
		}
		presenter.view.showNotice(t.getMessage());
	}
}
