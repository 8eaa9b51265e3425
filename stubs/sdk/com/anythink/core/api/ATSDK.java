// Stand-in for the TopOn (AnyThink) ad SDK entry point com.anythink.core.api.ATSDK, which is on no
// reachable registry. It only records that init ran; no network, no real ads.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    private static boolean inited;

    public static void init(Context context, String appId, String appKey) {
        inited = true;
    }

    /** True once init ran (for tests). */
    public static boolean isInited() {
        return inited;
    }

    public static String getSDKVersionName() {
        return "stub-1.0";
    }

    public static void setNetworkLogDebug(boolean debug) {
    }
}
