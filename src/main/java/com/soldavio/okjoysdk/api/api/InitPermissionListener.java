/*
 * Starts SDK initialization once the permissions requested through OKJOYSDK are granted. It keeps
 * the activity, the init options and the SDK instance so that InitResponseCallback can read them
 * after the init request returns.
 */
package com.soldavio.okjoysdk.api.api;

import android.app.Activity;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;

import soldavio.api.InitCallback;
import soldavio.api.InitRequest;
import soldavio.util.SoldaVioUtils;

/**
 * 权限接口监听
 *
 */
public class InitPermissionListener implements OKJOYSDK.RequestPermissionListener{

    public final Activity activity;
    public final SoldaVioSdkInitModel initModel;
    public final OKJOYSDK soldaVioSdk;

    public InitPermissionListener(OKJOYSDK soldaVioSdk, Activity activity, SoldaVioSdkInitModel soldaVioSdkInitModel){
        this.soldaVioSdk = soldaVioSdk;
        this.activity = activity;
        this.initModel = soldaVioSdkInitModel;
    }

    /**
     * Only the granted path posts the init request; InitCallback wraps an InitResponseCallback
     * that receives this listener.
     */
    @Override
    public void onPermissionsGranted() {
        // 请求初始化接口
        SoldaVioUtils.postAsync("https://sdk.gameplatform.example/common/?ct=system&ac=init", new InitRequest(activity).getRequestParams(), new InitCallback(new InitResponseCallback(this)));
    }
}
