/*
 * Failure handler for ChatDetailPresenter.loadGroupInfo: it casts the throwable to ApiException
 * and shows its code and message if the view is still attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class FileError implements Consumer<Throwable>
{
	final ChatDetailPresenter presenter;

	FileError(ChatDetailPresenter presenter)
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
		}
	}
}
