package com.melsato.community.ui.wallet.recharge;

import com.just.agentweb.WebViewClient;

/**
 * Page-event client handed to the AgentWeb builder. It holds the activity and adds no behaviour, so
 * every page event takes the base client's default handling.
 */
class RechargeWebEventHandler extends WebViewClient {

        final RechargeAgentWebActivity activity;

        RechargeWebEventHandler(RechargeAgentWebActivity act) {
            activity = act;
        }
    }
