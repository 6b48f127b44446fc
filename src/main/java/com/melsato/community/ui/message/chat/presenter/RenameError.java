/*
 * Failure handler for GroupRenamePresenter that checks the throwable's type. An ApiException shows
 * its code and message, any other throwable shows nothing, and in both cases loading is hidden
 * while the view is attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class RenameError implements Consumer<Throwable>
{
	final GroupRenamePresenter presenter;

	RenameError(GroupRenamePresenter presenter)
	{
		this.presenter = presenter;
	}


	@Override
	public void accept(final Throwable t) throws Exception
	{
		ApiException e = t instanceof ApiException ? (ApiException)t : null;
		if (presenter.isViewAttached())
		{
			if (e != null)
			{
				presenter.view.showError(e.getCode(), e.getErrorMessage());
			}
			presenter.view.hideLoading();
		}
	}
}
