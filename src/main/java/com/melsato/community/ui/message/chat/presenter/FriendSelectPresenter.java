/*
 * Builds the candidate lists for a member selection screen and sends a card with the caller's
 * params. Friends come from one request, leaving out the given user, and are indexed by first
 * letter and sorted. Groups load in two stages. Each group without a portrait URL starts a
 * loadGroupAvatars request. The shared groupCount counts the groups that are ready: at once, after
 * their member avatars arrive, or after that request fails. showCandidates fires when the count
 * equals the group total. Requests are kept in disposables, and results are dropped once the view
 * has detached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.PageList;
import com.melsato.community.http.response.Response2;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.message.chat.contract.SelectMemberPresenter;
import com.melsato.community.ui.message.chat.contract.SelectMemberView;
import com.melsato.community.utils.FriendIndexComparator2;
import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendSelectPresenter extends BasePresenter<SelectMemberView>
	implements SelectMemberPresenter
{
	// Number of group entries that are ready; candidates are shown once it reaches the total
	private int groupCount = 0;

	/**
	 * userId's own entry is skipped, so the list holds only the other friends, each with id,
	 * avatar, nickname and an index taken from the nickname.
	 */
	@Override
	public void loadFriends(final long userId, String token)
	{
		checkViewAttached();
		if (isViewAttached())
		{
			view.showLoading();
		}
		Disposable disposable = ApiManager.getInstance().getService().getFriends(token)
			.compose(ResponseTransformer2.handleResult())
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<List<Friend>>()
			{
				@Override
				public void accept(final List<Friend> friendList) throws Exception
				{
					if (!isViewAttached()) { return; }

					List<SelectFriendBean> selectFriends = new ArrayList<>();
					for (Friend f : friendList)
					{
						if (userId == f.getUserId())
						{
							continue;
						}
						SelectFriendBean bean = new SelectFriendBean();
						bean.setUserId(f.getUserId());
						bean.setImgUrl(f.getAvatar());
						bean.setUserName(f.getNickName());
						bean.setIndex(FirstLetterUtil.getFirstLetter(bean.getUserName()));
						selectFriends.add(bean);
					}
					Collections.sort(selectFriends, new FriendIndexComparator2());
					view.showSelectedFriends(selectFriends);
					view.hideLoading();
				}
			}, new FriendsLoadError(this));
		disposables.add(disposable);
	}
	
	/**
	 * Code 1 calls showSelectEmpty; other codes show nothing more. Every response ends with
	 * hideLoading, and failures go to RequestError.
	 */
	@Override
	public void sendCard(String token, Map<String, Object> params)
	{
		checkViewAttached();
		if (isViewAttached())
		{
			view.showLoading();
		}
		Disposable disposable = ApiManager.getInstance().getService().sendCard(token, params)
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<Response2>()
			{
				@Override
				public void accept(final Response2 rsp) throws Exception
				{
					if (!isViewAttached()) { return; }

					if (rsp.getCode() == 1)
					{
						view.showSelectEmpty();
					}
					view.hideLoading();
				}
			}, new RequestError(this));
		disposables.add(disposable);
	}

	@Override
	public void loadGroupChats(String token, Map<String, Object> params)
	{
		checkViewAttached();
		if (isViewAttached())
		{
			view.showLoading();
		}
		
		Disposable disposable = ApiManager.getInstance().getService().getGroupChats(token, params)
			.compose(ResponseTransformer2.handleResult())
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<PageList<GroupChat>>()
			{
				@Override
				public void accept(final PageList<GroupChat> list) throws Exception
				{
					if (!isViewAttached()) { return; }

					// groupCount is reset per response because the avatar callbacks of this load
					// count up from zero toward list.getData().size(). For 3 groups where one has
					// a portrait, the loop leaves groupCount at 1, and the two avatar completions
					// raise it to 2 and then 3; the one that reaches 3 calls showCandidates.
					groupCount = 0;
					List<SelectFriendBean> selectFriends = new ArrayList<>();
					// Groups with a portrait are appended during the loop and the others as their
					// avatar requests finish, so selectFriends follows completion order rather
					// than server order.
					for (GroupChat c : list.getData())
					{
						SelectFriendBean bean = new SelectFriendBean();
						bean.setRoomId(c.getId());
						bean.setUserName(c.getName());
						// A group with a portrait URL is ready at once. The others wait for their
						// member avatars. A null or empty URL counts as no portrait.
						if (c.getHeadPortraitUrl() != null && !"".equals(c.getHeadPortraitUrl()))
						{
							bean.setImgUrl(c.getHeadPortraitUrl());
							selectFriends.add(bean);
							groupCount ++;
							continue;
						}
						// 加载群头像列表
						loadGroupAvatars(c.getId(), token, selectFriends, bean, list.getData().size());
					}
					// This fires here when every group already had a portrait. An empty group list
					// also matches (0 == 0) and shows an empty candidate list.
					if (groupCount == list.getData().size())
					{
						view.showCandidates(selectFriends);
					}
					view.hideLoading();
				}
			}, new GroupsLoadError(this));
		disposables.add(disposable);
	}
	
	/**
	 * Fetches page 1 with size 9 and role 0 of one group's members and stores their avatar URLs on
	 * the bean as its group image. It then adds the bean to the shared list and counts it toward
	 * total. Each call shows loading, and the success path hides it.
	 */
	private void loadGroupAvatars(final long roomId, 
	                              String token,
	                              final List<SelectFriendBean> selectFriends,
	                              final SelectFriendBean bean,
	                              final int total)
	{
		checkViewAttached();
		if (isViewAttached())
		{
			view.showLoading();
		}

		Map params = new HashMap<>();
		params.put("roomId", roomId);
		params.put("role", 0);
		params.put("page", 1);
		params.put("size", 9);
		Disposable disposable = ApiManager.getInstance().getService().getGroupMembers(token, params)
			.compose(ResponseTransformer2.handleResult())
			.compose(RxSchedulers.applySchedulers())
			.doOnError(new Consumer<Throwable>()
			{
				@Override
				public void accept(final Throwable t) throws Exception
				{
					if (!isViewAttached()) { return; }

					// The group stays a candidate, without member avatars.
					selectFriends.add(bean);
					groupCount++;
					if (groupCount == total)
					{
						view.showCandidates(selectFriends);
					}
				}
			})
			.subscribe(new Consumer<PageList<GroupInfoBean.MemberBean>>()
			{
				@Override
				public void accept(final PageList<GroupInfoBean.MemberBean> list) throws Exception
				{
					if (!isViewAttached()) { return; }
				
					// 群成员列表
					List<String> avatars = new ArrayList<>();
					for (GroupInfoBean.MemberBean b : list.getData())
					{
						avatars.add(b.getAvatar());
					}
					// The bean is added only after its avatar list is set, so a group whose
					// request succeeded is listed together with its avatars.
					bean.setGroupUrl(avatars);
					selectFriends.add(bean);
					groupCount++;
					if (groupCount == total)
					{
						view.showCandidates(selectFriends);
					}
					view.hideLoading();
				}
			}, new GroupAvatarError(this));
		disposables.add(disposable);
	}
}
