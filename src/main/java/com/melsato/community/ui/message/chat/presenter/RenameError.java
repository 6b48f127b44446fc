package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import f.a.d.d_2;

/**
 * Error handler for the group rename request; it shows the code and message and ends loading, but
 * only while a view is attached.
 */
class RenameError implements d_2<Throwable>
{
	final GroupRenamePresenter presenter;

	RenameError(GroupRenamePresenter presenter)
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
