/*
 * Renames a group. changeGroupName shows loading, sends roomId and the new name to
 * updateGroupName, and reads the raw Response2 itself without a result transformer. Failures go to
 * RenameError, which also ends the loading.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.Response2;
import com.melsato.community.ui.message.chat.contract.GroupNamePresenter;
import com.melsato.community.ui.message.chat.contract.GroupNameView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class GroupRenamePresenter extends BasePresenter<GroupNameView>
	implements GroupNamePresenter
{
	@Override
	public void changeGroupName(String token, String roomId, String name)
	{
		checkViewAttached();
		if (isViewAttached())
		{
			view.showLoading();
		}
		
		Map<String, Object> param = new HashMap<>();
		param.put("roomId", roomId);
		param.put("name", name);
		Disposable disposable = ApiManager.getInstance().getService().updateGroupName(token, param)
			.compose(RxSchedulers.applySchedulers())
			.subscribe(new Consumer<Response2>()
			{
				@Override
				public void accept(final Response2 rsp) throws Exception
				{
					if (!isViewAttached()) { return; }
				
					// Codes other than 1 are not reported to the view; the loading indicator is
					// cleared for every response.
					if (rsp.getCode() == 1)
					{
						view.showNameUpdated();
					}
					view.hideLoading();
				}
			}, new RenameError(this));
		disposables.add(disposable);
	}
}
