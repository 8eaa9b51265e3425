/*
 * Handles the server's reply to the init request. On success it marks the SDK initialized, replays
 * a login that was requested before init, activates the device, sets up the TopOn ad SDK and
 * requests ad parameters. It also stores the anti-addiction switch and then notifies the game's
 * init listener. On failure it only logs and forwards the message. SdkConfig's static flags are
 * the state read and written here.
 */
package com.soldavio.okjoysdk.api.api;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioInitResponseModel;

import soldavio.ads.AdContext;
import soldavio.ads.AdManager;
import soldavio.ads.AdParamsCallback;
import soldavio.api.AdvParamsCallback;
import soldavio.api.AdvParamsRequest;
import soldavio.api.ResultCallback;
import soldavio.storage.SdkConfig;
import soldavio.util.SoldaVioUtils;

/**
 * 初始化响应的返回结果
 *
 */
public class InitResponseCallback implements ResultCallback<SoldaVioInitResponseModel> {

    public final InitPermissionListener permissionListener;

    public InitResponseCallback(InitPermissionListener permissionListener){
        this.permissionListener = permissionListener;
    }

    @Override
    public void onSuccess(SoldaVioInitResponseModel model) {
        // 初始化成功
        SoldaVioUtils.logDebug("初始化成功");
        // The inited flag guards the login replay, so a repeated success reply does not call login
        // again; the later steps still run on every success.
        if(!SdkConfig.inited){
            SdkConfig.inited = true;
            // 若初始化前已调用过登录，则再次调用登录
            if(SdkConfig.loginRequested){
                SoldaVioUtils.logDebug("已调用登录，初始化成功，再次调用登录");
                permissionListener.soldaVioSdk.login(permissionListener.activity);
            }
        }

        // 设备激活
        OKJOYSDK.deviceActivate(permissionListener.activity);

        // 初始化topon
        AdManager adManager = AdManager.InstanceHolder.instance;
        Activity activity = permissionListener.activity;
        boolean adDebug = permissionListener.initModel.isAdvDebug();
        // Without an activity the ad SDK gets no context, so the ad-parameter request is skipped
        // while init still reports success.
        if(activity == null){
            SoldaVioUtils.logError("TopOn SDK context is null");
        }else {
            adManager.activity = activity;
            adManager.context = activity.getApplicationContext();
            SoldaVioUtils.logDebug("TopOn SDK version: " + ATSDK.getSDKVersionName());
            // TopOn network logging follows the game's isAdvDebug option from the init model.
            ATSDK.setNetworkLogDebug(adDebug);
            AdContext adContext = new AdContext(adManager, activity);
            AdParamsCallback adParamsCallback = new AdParamsCallback(adContext);
            // 请求广告参数
            SoldaVioUtils.postAsync("https://sdk.gameplatform.example/common/?ct=info&ac=advParams", new AdvParamsRequest(activity).getRequestParams(), new AdvParamsCallback(adParamsCallback));
        }

        // 判断是否开启防沉迷功能
        if(!TextUtils.isEmpty(model.data.getIsantiaddiction()) && model.data.getIsantiaddiction().equals("1")){
            // 需开启防沉迷功能
            SdkConfig.antiAddictionEnabled = true;
            SoldaVioUtils.logDebug("防沉迷已开启");
        }else {
            // Any value other than exactly "1", including null or empty, turns anti-addiction off;
            // for example, "0" or "true" both disable it.
            SdkConfig.antiAddictionEnabled = false;
            SoldaVioUtils.logDebug("防沉迷已关闭");
        }

        // 初始化成功
        SoldaVioSdkInitListener initListener = SoldaVioSdkCallBackManager.initListener;
        // The game is told of success after the ad request has been queued and the flag stored;
        // the ad parameters arrive asynchronously.
        if(initListener != null){
            initListener.onSuccess(new SoldaVioSdkInitCallBackModel("初始化成功"));
        }
    }

    /**
     * Failure leaves SdkConfig.inited unchanged and skips device activation and ad setup.
     */
    @Override
    public void onFail(int code, String message) {
        // 初始化失败
        SoldaVioUtils.logDebug("初始化失败，code = " + code + " message = " + message);

        SoldaVioSdkInitListener initListener = SoldaVioSdkCallBackManager.initListener;
        if(initListener != null){
            initListener.onFailure(new SoldaVioSdkInitCallBackModel(message));
        }
    }
}
