/*
 * Ties BasePresenter to ChatSettingsView under the ChatSettingsPresenter contract and keeps the
 * token passed to its constructor; it declares no methods of its own.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.ui.message.chat.contract.ChatSettingsPresenter;
import com.melsato.community.ui.message.chat.contract.ChatSettingsView;

public class GroupNoticePresenter extends BasePresenter<ChatSettingsView>
	implements ChatSettingsPresenter
{
	private String token;

	public GroupNoticePresenter(String token)
	{
		this.token = token;
	}
}
