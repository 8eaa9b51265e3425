package com.soldavio.okjoysdk.api.model.response;

/**
 * Login result handed to the game: the user fields on success, only msg on failure.
 */
public class SoldaVioSdkLoginCallBackModel extends SoldaVioSdkBaseCallBackModel{

    // 用户ID
    public String userId;

    // 用户名
    public String userName;

    // 登录签名
    public String vsign;

    // 登录时间
    public String time;

    public SoldaVioSdkLoginCallBackModel(String msg) {
        super(msg);
    }

    public SoldaVioSdkLoginCallBackModel(String userId, String userName, String vsign, String time) {
        super(null);
        this.userId = userId;
        this.userName = userName;
        this.vsign = vsign;
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVsign() {
        return vsign;
    }

    public String getTime() {
        return time;
    }
}
