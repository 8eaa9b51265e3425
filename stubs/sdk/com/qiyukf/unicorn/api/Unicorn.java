// Stand-in for the Qiyu (NetEase) customer-service SDK's entry point com.qiyukf.unicorn.api.Unicorn,
// which is on no reachable registry. No chat UI and no server: it keeps the options and user info it
// is given and records which service screen it was asked to open.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {

    private static boolean init;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;
    private static String openedTitle;
    private static ConsultSource openedSource;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.options = options;
        init = true;
        return true;
    }

    public static boolean isInit() {
        return init;
    }

    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        callback.onSuccess(null);
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedTitle = title;
        openedSource = source;
    }

    public static void logout() {
        userInfo = null;
    }

    /** The user info last handed over, or null after logout (for tests). */
    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    /** Title of the last service screen opened, or null (for tests). */
    public static String getOpenedTitle() {
        return openedTitle;
    }

    /** Source of the last service screen opened, or null (for tests). */
    public static ConsultSource getOpenedSource() {
        return openedSource;
    }
}
