package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.http.response.PageList;
import com.melsato.community.ui.message.chat.contract.GroupChatListView2;
import com.melsato.community.utils.GroupChatSortComparator;
import com.nanchen.wavesidebar.a_2;

import f.a.d.d_2;

import java.util.Collections;
import java.util.List;

/**
 * Receives one page of group chats, gives each an index from its name, sorts them and hands them
 * to the attached view.
 */
class ChatListConsumer implements d_2<PageList<GroupChat>>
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

		// A null data list is passed to the view as null, with no indexing or sorting.
		if (list.getData() == null)
		{
			((GroupChatListView2)presenter.view).showGroupChats(null);
			return;
		}
		List<GroupChat> groups = list.getData();
		for (GroupChat chat : groups)
		{
			// Every chat gets its index before the sort below runs.
			chat.setIndex(a_2.a(chat.getName()));
		}
		Collections.sort(groups, new GroupChatSortComparator());
		((GroupChatListView2)presenter.view).showGroupChats(groups);
		presenter.view.hideLoading();
	}
}
