// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), a sign-in service no registry serves: only the members this app calls.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject jsonObject);
}
