/*
 * Logs in again by device id and stores the returned session, then closes itself. initView sends a
 * signed sp_login request through the presenter. onTokenLoaded saves the token, user id, level,
 * watch limit, watched count and watched post ids, updates the foreground flag, then finishes.
 * showError does nothing, so on failure the screen stays open.
 */
package com.melsato.community.ui.restart;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.Token;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;

public class RestartActivity extends BaseMvpActivity<RestartPresenter> implements RestartView{

  @Override protected void initView() {
    requestLogin();
  }

  @Override protected int getContentViewResId() {
    return R.layout.activity_restart;
  }

  private void requestLogin() {
    RequestBuilder builder = new RequestBuilder();
    builder.setFunc("sp_login");
    builder.put("sp_code", DeviceIdHelper.getDeviceId(mContext));
    String param = builder.sign();

    presenter.login(param);
  }

  @Override
  protected RestartPresenter createPresenter() {
    return new RestartPresenterImpl();
  }

  @Override
  public void onTokenLoaded(Token token) {
    UserPrefs.setToken(mContext, token.token);
    UserPrefs.setUserId(mContext, token.userid);
    UserPrefs.setUserLevel(mContext, token.vip);
    UserPrefs.setLimit(mContext, token.watchLimit);
    UserPrefs.setNum(mContext, token.watched);
    // A null list is stored as an empty string; otherwise the list is stored as its Gson JSON
    // text.
    String postId = token.watchedPostsList == null ? "" : GsonHolder.getInstance().getGson().toJson(token.watchedPostsList);
    UserPrefs.setPostId(mContext, postId);
    AppContext.setForeground(token.is_binding_mobile == 1);

    finish();
    // Zero for both animations makes the screen disappear at once, with no exit transition.
    overridePendingTransition(0, 0);
  }

  @Override public void showError(int code, String msg) {

  }
}
