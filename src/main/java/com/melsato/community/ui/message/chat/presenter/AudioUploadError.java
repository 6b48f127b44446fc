/*
 * Error handler that treats a failed request's throwable as an ApiException and passes its code
 * and message to the view of a GroupInfoPresenter2, doing nothing once that view is detached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class AudioUploadError implements Consumer<Throwable>
{
	final GroupInfoPresenter2 presenter;

	AudioUploadError(GroupInfoPresenter2 presenter)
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
