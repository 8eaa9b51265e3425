// Stand-in for the MSA OAID SDK's com.bun.miitmdid.core.JLibrary, which is on no reachable registry.
// It only records that InitEntry ran.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    private static boolean inited;

    public static void InitEntry(Context context) {
        inited = true;
    }

    /** True once InitEntry ran (for tests). */
    public static boolean isInited() {
        return inited;
    }
}
