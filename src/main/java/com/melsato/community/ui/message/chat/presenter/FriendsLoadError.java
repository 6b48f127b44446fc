/*
 * Failure handler for FriendSelectPresenter.loadFriends: it casts the throwable to ApiException
 * and, while the view is attached, shows its code and message and ends the loading indicator.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FriendsLoadError implements Consumer<Throwable>
{
	final FriendSelectPresenter presenter;

	FriendsLoadError(FriendSelectPresenter presenter)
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
