/*
 * Receives a social-platform authorization result from the UMeng share SDK. On completion it scans
 * the returned map for the open id, screen name, union id and access token. For WeChat it builds a
 * signed wx_login request from these and the device values and passes it to the presenter; any
 * other platform goes to the presenter's failure handler. Errors and cancellation only show a
 * toast.
 */
package com.melsato.community.ui.login;

import android.util.Log;

import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录监听
 */
class ThirdLoginAuthListener implements UMAuthListener {

    final LoginActivity activity;

    ThirdLoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // A key the map lacks leaves its variable at the starting value, and that value is still
        // put into the request.
        String openid = "", unionid = "", name = "", access_token = "";
        // Keys must match exactly, so a key with a different name or case is ignored; the profile
        // image is only logged.
        for (String key : data.keySet()) {
            // 不输出令牌内容
            Log.e("----onComplete", key + "----------" + (key.equals("accessToken") ? "***" : data.get(key)));
            if (key.equals("openid")) {
                openid = data.get(key);
                Log.e("----openid", openid);
            }
            if (key.equals("screen_name")) {
                name = data.get(key);
                Log.e("----用户名", name);
            }
            if (key.equals("profile_image_url")) {
                Log.e("----用户头像", data.get(key));
            }
            if (key.equals("unionid")) {
                unionid = data.get(key);
            }
            if (key.equals("accessToken")) {
                access_token = data.get(key);
            }
        }
        if (platform == SHARE_MEDIA.WEIXIN) {
            RequestBuilder builder = new RequestBuilder();
            builder.setFunc("wx_login");
            builder.put("open_id", openid);
            builder.put("device_token", UserPrefs.getDeviceToken(activity.mContext));
            builder.put("identifier", unionid);
            builder.put("sp_code", DeviceIdHelper.getDeviceId(activity.mContext));
            builder.put("nickname", name);
            builder.put("access_token", access_token);
            builder.put("unionid", unionid);
            builder.put("identifier", DeviceIdHelper.getDeviceId(activity.mContext));
            // sign() is called once every parameter has been added; the presenter receives only
            // the signed string.
            String sign = builder.sign();
            activity.presenter.loginByThirdParty(sign);
        } else {
            // Every platform other than WEIXIN ends here, even when the map holds an open id.
            activity.presenter.handleThirdPartyFailure();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // The toast shows the throwable's own message, and no request is sent.
        com.blankj.utilcode.util.ToastUtils.showShort(t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        com.blankj.utilcode.util.ToastUtils.showShort("取消授权");
    }
}
