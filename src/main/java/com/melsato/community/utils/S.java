package com.melsato.community.utils;

import android.content.Context;

/**
 * Pre-initialisation of the analytics/push SDK that the application runs at start, before the user
 * has accepted the agreement. No such SDK is part of this build, so there is nothing to prepare:
 * the call only marks the point in AppContext.onCreate where it happens.
 */
public class S {

    public static void initPreSdk(Context context) {
    }
}
