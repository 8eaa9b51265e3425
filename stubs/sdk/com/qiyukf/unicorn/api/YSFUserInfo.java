// Stand-in for the Qiyu (NetEase) customer-service SDK's user info com.qiyukf.unicorn.api.YSFUserInfo.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    public String data;
}
