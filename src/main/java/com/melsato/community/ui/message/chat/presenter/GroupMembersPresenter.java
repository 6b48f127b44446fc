/*
 * Loads one group's members for GroupMemberDiffView with the token given at construction. It shows
 * loading, then passes the transformed result to GroupMemberSplitConsumer and failures to
 * GroupMemberSplitErrorHandler.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupMemberDiffPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberDiffView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupMembersPresenter extends BasePresenter<GroupMemberDiffView>
	implements GroupMemberDiffPresenter
{
	private String token;
	
	public GroupMembersPresenter(String token)
	{
		this.token = token;
	}

	@Override
	public void loadDiffMembers(String roomId, int page, int size)
	{
		checkViewAttached();
		if (isViewAttached())
		{
			view.showLoading();
		}
		Map<String, Object> params = new HashMap<>();
		params.put("roomId", roomId);
		// Page 1 with size 999 asks for up to 999 members in one response. Here roomId is sent as
		// a String, unlike the long ids used elsewhere in this package.
		params.put("page", 1);
		params.put("size", 999);
		Disposable disposable = ApiManager.getInstance().getService().getGroupMembers(token, params)
			.compose(ResponseTransformer2.handleResult())
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new GroupMemberSplitConsumer(this), new GroupMemberSplitErrorHandler(this));
		disposables.add(disposable);
	}
}
