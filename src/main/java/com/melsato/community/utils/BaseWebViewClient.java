package com.melsato.community.utils;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * Base of the app's AgentWeb web view client middlewares. It passes every call on to the next
 * client in the AgentWeb chain unchanged.
 */
public class BaseWebViewClient extends MiddlewareWebClientBase {
}
