/*
 * Logging chrome client subclass that stores the recharge activity and adds no behaviour of its
 * own.
 */
package com.melsato.community.ui.wallet.recharge;

import com.melsato.community.utils.LoggingWebChromeClient;

class RechargeWebHelper extends LoggingWebChromeClient {
    final RechargeAgentWebActivity activity;

    RechargeWebHelper(RechargeAgentWebActivity act){
        activity = act;
    }
}
