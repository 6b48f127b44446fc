/*
 * Permission interceptor for the recharge web page; intercept returns false for every url,
 * permission list and action, so this object takes over no permission request.
 */
package com.melsato.community.ui.wallet.recharge;

import com.just.agentweb.PermissionInterceptor;

class RechargeWebInterceptor implements PermissionInterceptor {
    final RechargeAgentWebActivity activity;

    RechargeWebInterceptor(RechargeAgentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean intercept(String url, String[] perms, String action) {
        return false;
    }
}
