// Stand-in for the Qiyu (NetEase) customer-service SDK's init options com.qiyukf.unicorn.api.YSFOptions.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
}
