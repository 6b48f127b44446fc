/*
 * Handles the result of ChatDetailPresenter.sendVideoMessage's upload. On success and on failure,
 * loading is hidden first. Then, while the view is still attached, a JSON body with code 1 becomes
 * a ChatFileRspEntity passed to onFileUploaded. Other codes show the "info" text, and unparsable
 * bodies or failures show an exception message.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.UploadManager;
import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.entity.ChatFileRspEntity;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class UploadVideoCallback extends ProgressCallback<ResponseBody>
{
	final ChatDetailPresenter presenter;
	
	UploadVideoCallback(ChatDetailPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void onProgress(int progress)
	{
	}

	@Override
	public void onSuccess(ResponseBody response)
	{
		if (presenter.isViewAttached())
		{
			presenter.view.hideLoading();
		}
		UploadManager mgr = UploadManager.getInstance();
		String rspText = mgr.readResponseBody(response);
		// Unlike UploadImageCallback, the presence of a view is tested with isViewAttached, both
		// before and after the body is read.
		if (!presenter.isViewAttached())
		{
			return;
		}
		try
		{
			JSONObject rsp = new JSONObject(rspText);
			// A missing or non-numeric "code" reads as 0 through optInt and leads to the "info"
			// notice.
			if (rsp.optInt("code") == 1)
			{
				Gson gson = new Gson();
				ChatFileRspEntity file = gson.fromJson(rsp.optString("data"), ChatFileRspEntity.class);
				presenter.view.onFileUploaded(file);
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
		if (presenter.isViewAttached())
		{
			presenter.view.hideLoading();
			presenter.view.showNotice(t.getMessage());
		}
	}
}
