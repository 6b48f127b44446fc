/*
 * Turns a page of group chats into the sorted list that the chat list view shows. Null data is
 * passed on as null. Otherwise each chat gets a first-letter index from its name via
 * FirstLetterUtil, the list is sorted in place with GroupChatIndexComparator, and then shown. Both
 * paths end with hideLoading while the view is attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.http.response.PageList;
import com.melsato.community.utils.GroupChatIndexComparator;
import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

class ChatListConsumer implements Consumer<PageList<GroupChat>>
{
	final ChatListPresenter presenter;

	ChatListConsumer(ChatListPresenter presenter)
	{
		this.presenter = presenter;
	}


	@Override
	public void accept(final PageList<GroupChat> list) throws Exception
	{
		if (!presenter.isViewAttached()) { return; }

		if (list.getData() == null)
		{
			presenter.view.showGroupChats(null);
			presenter.view.hideLoading();
			return;
		}
		List<GroupChat> groups = list.getData();
		for (GroupChat chat : groups)
		{
			chat.setIndex(FirstLetterUtil.getFirstLetter(chat.getName()));
		}
		Collections.sort(groups, new GroupChatIndexComparator());
		presenter.view.showGroupChats(groups);
		presenter.view.hideLoading();
	}
}
