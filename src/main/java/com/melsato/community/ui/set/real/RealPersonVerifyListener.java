/*
 * Receives the outcome of the RPVerify face check. A pass triggers server confirmation through the
 * activity's presenter. A fail or not-verified outcome only shows a toast with the message, plus
 * the code for not-verified; other results do nothing.
 */
package com.melsato.community.ui.set.real;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.melsato.community.utils.ToastUtils;

class RealPersonVerifyListener extends RPEventListener {
    final RealPersonActivity activity;

    RealPersonVerifyListener(RealPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(RPResult auditResult, String code, String msg) {
        // 刷脸的返回结果
        if (auditResult == RPResult.AUDIT_PASS) {
            activity.presenter.confirmAuth(activity.channel);
        } else if (auditResult == RPResult.AUDIT_FAIL) {
            ToastUtils.showToast(activity.context, "认证不通过:" + msg);
        } else if (auditResult == RPResult.AUDIT_NOT) {
            ToastUtils.showToast(activity.context, "未认证:" + code + "-" + msg);
        }
    }
}
