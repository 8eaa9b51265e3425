// Stand-in for the Qiyu (NetEase) customer-service SDK's com.qiyukf.nimlib.sdk.StatusBarNotificationConfig:
// the code only creates one, with no settings.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
