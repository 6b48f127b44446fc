// Stand-in for Tencent Bugly (crash reporting and upgrade service): a vendor service that is not rebuilt here.
// It reports nothing and checks for no upgrade.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
