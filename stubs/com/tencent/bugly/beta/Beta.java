// Stand-in for Tencent Bugly's upgrade settings (a vendor service that is not rebuilt here): the fields the app sets.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static long upgradeCheckPeriod;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
}
