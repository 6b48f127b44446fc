/*
 * Runs a chat screen's server calls: red packets, emojis, group info, group notices, clearing
 * messages, and voice, image and video uploads. Request methods build a parameter map and run the
 * ApiManager service call through RxSchedulers, adding ResponseTransformer2 when a typed result is
 * expected. Each subscription is kept in the inherited disposables. Every inline callback first
 * checks that the view is still attached, because a response can arrive after it has gone. Calls
 * that get a raw Response2 check its code themselves and treat 1 as success. Uploads send a signed
 * RequestBuilder string as the "datas" text part through UploadManager, and their results come
 * back through UploadImageCallback or UploadVideoCallback.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.Video;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.http.response.Response2;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.ChatMessagePresenter2;
import com.melsato.community.ui.message.chat.contract.ChatView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatDetailPresenter extends BasePresenter<ChatView>
	implements ChatMessagePresenter2
{
	
	/**
	 * Sends the packet id with type "0" when isGet is true and "1" when it is false. The
	 * transformed RedpacketDetail goes to showRedpacketResult together with isGet, so one view
	 * callback serves both cases.
	 */
	@Override
	public void openRedpacket(String token, long id, boolean isGet)
	{
		checkViewAttached();
		
		String type = "0";
		if (!isGet)
		{
			type = "1";
		}
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		params.put("type", type);
		Disposable disposable = ApiManager.getInstance().getService().openRedpacket(token, params)
			.compose(ResponseTransformer2.handleResult())
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<RedpacketDetail>()
			{
				@Override
				public void accept(final RedpacketDetail r) throws Exception
				{
					if (!isViewAttached()) { return; }
				
					view.showRedpacketResult(isGet, r);
				}
			}, new Consumer<Throwable>()
			{
				@Override
				public void accept(final Throwable t) throws Exception
				{
					ApiException e = (ApiException)t;
					if (!isViewAttached()) { return; }
				
					// 10001 is the one code routed to onMessageSent, which also receives isGet and
					// the packet id; every other code goes to showError.
					if (e.getCode() == 10001)
					{
						view.onMessageSent(e.getCode(), isGet, e.getErrorMessage(),
						                   id);
						return;
					}
					view.showError(e.getCode(), e.getErrorMessage());
				}
			});
		disposables.add(disposable);
	}

	/**
	 * Fetches one packet's detail by id, sending messageId under "reply". Failures show only a
	 * toast with the message, with no error code.
	 */
	@Override
	public void loadRedpacketDetail(String token, long id, String messageId)
	{
		checkViewAttached();
		
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		params.put("reply", messageId);
		Disposable disposable = ApiManager.getInstance().getService().getRedPacketDetail(token, params)
			.compose(ResponseTransformer2.handleResult())
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<RedpacketDetail>()
			{
				@Override
				public void accept(final RedpacketDetail r) throws Exception
				{
					if (!isViewAttached()) { return; }

					view.showRedpacketDetail(r);
				}
			}, new Consumer<Throwable>()
			{
				@Override
				public void accept(final Throwable t) throws Exception
				{
					ApiException e = (ApiException)t;
					if (!isViewAttached()) { return; }

					view.showToast(e.getErrorMessage());
				}
			});
		disposables.add(disposable);
	}

	/**
	 * Unlike sendGroupNotice, deleteEmoji and addEmoji, this method calls checkViewAttached before
	 * sending, and it posts the caller's map as given.
	 */
	@Override
	public void topEmoji(String token, Map<String, Object> map)
	{
		checkViewAttached();
		// No result transformer is applied here, so the code is checked below: 1 reloads the stickers,
		// and anything else is shown with its message.
		Disposable disposable = ApiManager.getInstance().getService().topEmoji(token, map)
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<Response2>()
			{
				@Override
				public void accept(final Response2 rsp) throws Exception
				{
					if (!isViewAttached()) { return; }

					if (rsp.getCode() == 1)
					{
						view.refreshMessages();
						return;
					}
					view.showError(rsp.getCode(), rsp.getMsg());
				}
			}, new Consumer<Throwable>()
			{
				@Override
				public void accept(final Throwable t) throws Exception
				{
					ApiException e = (ApiException)t;
					if (!isViewAttached()) { return; }

					view.showError(e.getCode(), e.getErrorMessage());
				}
			});
		disposables.add(disposable);
	}

	/**
	 * No checkViewAttached call comes first, so the request is sent whether or not a view is
	 * attached; only the callbacks test the view.
	 */
	@Override
    public void sendGroupNotice(String token, Map<String, Object> map)
    {
        // The code is checked in the success handler: 1 calls refreshMessages, and any other
        // code is shown with its message.
        Disposable disposable = ApiManager.getInstance().getService().updateGroupNotice(token, map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Response2>()
                {
                    @Override
                    public void accept(final Response2 msg) throws Exception
                    {
						if (!isViewAttached()) { return; }

						if (msg.getCode() == 1)
						{
							view.refreshMessages();
							return;
						}
						view.showError(msg.getCode(), msg.getMsg());
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(final Throwable t) throws Exception
                    {
						ApiException e = (ApiException)t;
						if (!isViewAttached()) { return; }

						view.showError(e.getCode(), e.getErrorMessage());
                    }
                });
        disposables.add(disposable);
    }

	/**
	 * Requests the emoji list with an empty parameter map. The success path only hands the list to
	 * showEmojis, while the error path shows the error and also calls hideLoading.
	 */
	@Override
	public void loadEmojis(String token)
	{
		Disposable disposable = ApiManager.getInstance().getService().getEmojiList(token, new HashMap<String, Object>())
                .compose(ResponseTransformer2.handleResult())
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new Consumer<List<EmojiBean>>()
				{
					@Override
					public void accept(final List<EmojiBean> emojis) throws Exception
					{
						if (!isViewAttached()) { return; }
					
						view.showEmojis(emojis);
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(final Throwable t) throws Exception
					{
						ApiException e = (ApiException)t;
						if (!isViewAttached()) { return; }
					
						view.showError(e.getCode(), e.getErrorMessage());
						view.hideLoading();
					}
				});
		disposables.add(disposable);
	}

	/**
	 * Looks up one group by roomId and passes the transformed GroupInfoBean to showGroupInfo.
	 * Failures go to the shared FileError handler.
	 */
	@Override
	public void loadGroupInfo(String token, long roomId)
	{
		checkViewAttached();
		
		Map<String, Object> params = new HashMap<>();
		params.put("roomId", roomId);
		Disposable disposable = ApiManager.getInstance().getService().getGroupInfo(token, params)
			.compose(ResponseTransformer2.handleResult())
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<GroupInfoBean>()
			{
				@Override
				public void accept(final GroupInfoBean b) throws Exception
				{
					if (!isViewAttached()) { return; }

					view.showGroupInfo(b);
				}
			}, new FileError(this));
		disposables.add(disposable);
	}
	
	/**
	 * Posts the caller's params with no result transformer. Code 1 clears the input, and any other
	 * code is shown with its message; no checkViewAttached call comes first.
	 */
	@Override
	public void deleteEmoji(String token, Map<String, Object> params)
	{
		Disposable disposable = ApiManager.getInstance().getService().deleteEmoji(token, params)
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<Response2>()
			{
				@Override
				public void accept(final Response2 rsp) throws Exception
				{
					if (!isViewAttached()) { return; }
					
					if (rsp.getCode() == 1)
					{
						view.clearInput();
						return;
					}
					view.showError(rsp.getCode(), rsp.getMsg());
				}
			}, new Consumer<Throwable>()
			{
				@Override
				public void accept(final Throwable t) throws Exception
				{
					ApiException e = (ApiException)t;
					if (!isViewAttached()) { return; }
					
					view.showError(e.getCode(), e.getErrorMessage());
				}
			});
		disposables.add(disposable);
	}
	
	/**
	 * Every path that reaches an attached view ends with hideLoading: both response branches and
	 * the error path. Codes other than 1 go to showNotice rather than showError, and request
	 * errors show a toast.
	 */
	@Override
	public void clearOtherMsg(String token, Map<String, Object> params)
	{
		checkViewAttached();
		Disposable disposable = ApiManager.getInstance().getService().clearOtherMsg(token, params)
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<Response2>()
			{
				@Override
				public void accept(final Response2 rsp) throws Exception
				{
					if (!isViewAttached()) { return; }
					
					if (rsp.getCode() == 1)
					{
						view.scrollToBottom();
					}
					else
					{
						view.showNotice(rsp.getMsg());
					}
					view.hideLoading();
				}
			}, new Consumer<Throwable>()
			{
				@Override
				public void accept(final Throwable t) throws Exception
				{
					ApiException e = (ApiException)t;
					if (!isViewAttached()) { return; }
					
					view.showToast(e.getErrorMessage());
					view.hideLoading();
				}
			});
		disposables.add(disposable);
	}

	/**
	 * Like deleteEmoji, it posts the caller's params unchanged, with no result transformer and no
	 * checkViewAttached call.
	 */
	@Override
	public void addEmoji(String token, Map<String, Object> params)
	{
		Disposable disposable = ApiManager.getInstance().getService().addEmoji(token, params)
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<Response2>()
			{
				
				@Override
				public void accept(final Response2 rsp) throws
					Exception
				{
					if (!isViewAttached()) { return; }
					
					// Code 1 calls hideKeyboard; any other code is shown with its message.
					if (rsp.getCode() == 1)
					{
						view.hideKeyboard();
						return;
					}
					view.showError(rsp.getCode(), rsp.getMsg());
				}
			}, new Consumer<Throwable>()
			{
				
				@Override
				public void accept(final Throwable t) throws Exception
				{
					ApiException e = (ApiException)t;
					if (!isViewAttached()) { return; }
					
					view.showError(e.getCode(), e.getErrorMessage());
				}
			});
		disposables.add(disposable);
	}

	/**
	 * The info argument is sent as user_id. The callback is built with voice set to true, so a
	 * successful upload reaches onAudioUploaded.
	 */
	@Override
	public void uploadVoice(String token, File voice, String info, int duration)
	{
		checkViewAttached();
		// file_type 2 is a voice; like the one-to-one chat's voice upload, original_size goes as 0.
		Map<String, RequestBody> map = new HashMap<>();
		RequestBuilder param = new RequestBuilder();
		param.setFunc("uploadChatFile");
		param.put("token", token);
		param.put("file_type", 2);
		param.put("user_id", info);
		param.put("duration", duration);
		param.put("original_size", 0);
		// p is computed once at this point, so a field put after sign() would not be in the
		// "datas" payload.
		String p = param.sign();
		File[] files = {
			voice
		};
		map.put("datas", RequestBody.create(MediaType.parse("text/plain"), p));
		UploadManager.getInstance().uploadFiles(map, Arrays.asList(files),
		                                        new UploadImageCallback(
			                                        this, true));
	}

	/**
	 * Uploads with file_type 1 and the given width and height as handle_width and handle_height.
	 * The one-argument callback has voice false, so success goes to onVoiceUploaded.
	 */
	@Override
	public void sendImageMessage(String token, String userId, File image, int width,
	              int height)
	{
		checkViewAttached();
		Map<String, RequestBody> map = new HashMap<>();
		RequestBuilder param = new RequestBuilder();
		param.setFunc("uploadChatFile");
		param.put("token", token);
		param.put("file_type", 1);
		param.put("user_id", userId);
		param.put("handle_width", width);
		param.put("handle_height", height);
		String p = param.sign();
		File[] files = {
			image
		};
		map.put("datas", RequestBody.create(MediaType.parse("text/plain"), p));
		UploadManager.getInstance().uploadFiles(map, Arrays.asList(files),
		                                        new UploadImageCallback(
			                                        this));
	}

	/**
	 * Uploads with file_type 3, sending the duration and the cover's size as handle_width and
	 * handle_height. Two files go up through uploadVideoParts, and UploadVideoCallback handles the
	 * result.
	 */
	@Override
	public void sendVideoMessage(String token, File videoFile, File coverFile, int duration,
	              int messageId, int coverWidth, int 
		coverHeight)
	{
		checkViewAttached();
		Map<String, RequestBody> map = new HashMap<>();
		RequestBuilder param = new RequestBuilder();
		param.setFunc("uploadChatFile");
		param.put("token", token);
		param.put("file_type", 3);
		param.put("duration", duration);
		param.put("handle_width", coverWidth);
		param.put("handle_height", coverHeight);
		String p = param.sign();
		List<Video> files = new ArrayList<>();
		Video cover = new Video();
		// The cover entry is added before the video entry, so uploadVideoParts receives them in
		// that order, each tagged by its value.
		cover.value = "cover";
		cover.file = coverFile;
		files.add(cover);
		Video video = new Video();
		video.file = videoFile;
		video.value = "video";
		files.add(video);
		map.put("datas", RequestBody.create(MediaType.parse("text/plain"), p));
		UploadManager.getInstance().uploadVideoParts(map, files,
		                                             new UploadVideoCallback(
			                                         this));
	}
}
