// Stand-in for the MSA OAID SDK's com.bun.miitmdid.core.MdidSdkHelper, answering as a device that
// supports OAID. The identifier is made once per install (a random UUID kept in the app's
// SharedPreferences) and handed out again on every later call.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetOAID, IdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("miitmdid_stub", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).commit();
        }
        listener.onOaid(oaid);
        // success: the failure codes are 1008610-1008615
        return 0;
    }
}
