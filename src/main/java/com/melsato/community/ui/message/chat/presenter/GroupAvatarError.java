/*
 * Failure handler for one group's member-avatar request in FriendSelectPresenter. It runs after
 * that request's doOnError has already counted the group, and while the view is attached it shows
 * the ApiException's code and message and hides loading.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class GroupAvatarError implements Consumer<Throwable>
{
	final FriendSelectPresenter presenter;

	GroupAvatarError(FriendSelectPresenter presenter)
	{
		this.presenter = presenter;
	}


	@Override
	public void accept(final Throwable t) throws Exception
	{
		ApiException e = (ApiException)t;
		if (presenter.isViewAttached())
		{
			presenter.view.showError(e.getCode(), e.getErrorMessage());
			presenter.view.hideLoading();
		}
	}
}
