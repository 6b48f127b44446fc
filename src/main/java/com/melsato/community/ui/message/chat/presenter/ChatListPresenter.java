/*
 * Loads the group chats for the group chat list view with the token given at construction.
 * loadGroupChats shows loading, then hands the transformed page to ChatListConsumer and failures
 * to ChatListError, and both of these hide the loading again.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupChatListPresenter2;
import com.melsato.community.ui.message.chat.contract.GroupChatListView2;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChatListPresenter extends BasePresenter<GroupChatListView2>
	implements GroupChatListPresenter2
{
	private String token;
	
	public ChatListPresenter(String token)
	{
		this.token = token;
	}

	@Override
	public void loadGroupChats()
	{
		checkViewAttached();
		if (isViewAttached())
		{
			view.showLoading();
		}
		
		Map<String, Object> params = new HashMap<>();
		// Page 1 with size 1000 asks for the groups in a single page, so ChatListConsumer sorts
		// the whole returned set at once.
		params.put("type", 0);
		params.put("page", 1);
		params.put("size", 1000);
		Disposable disposable = ApiManager.getInstance().getService().getGroupChats(token, params)
			.compose(ResponseTransformer2.handleResult())
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new ChatListConsumer(this), new ChatListError(this));
		disposables.add(disposable);
	}
}
