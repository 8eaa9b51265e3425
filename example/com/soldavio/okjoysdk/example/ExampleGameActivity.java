/*
 * Wires a demo game to the OKJOYSDK singleton: onCreate registers an init listener whose success
 * starts login, installs a log-only listener for each other callback type, and only then calls
 * init, so login can begin only after init reports success. onDestroy hands the activity to the
 * SDK before the platform tears it down. Every callback ends up as a line in the log under TAG,
 * which is how the launcher sees what the SDK did.
 */
package com.soldavio.okjoysdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesGetFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesUploadFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLoginListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLogoutListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkOpenUserCenterListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkSubmitRoleListener;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * 示例游戏：设置 SDK 的回调，在 onCreate 中初始化，初始化成功后登录，并把每个回调写进日志
 */
public class ExampleGameActivity extends Activity {
    public static final String TAG = "example_game";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OKJOYSDK sdk = OKJOYSDK.getInstance();
        sdk.setInitListener(new SoldaVioSdkInitListener() {
            @Override
            public void onSuccess(SoldaVioSdkInitCallBackModel model) {
                Log.i(TAG, "init onSuccess: " + model.getMsg());
                // Login is chained here, not in onCreate, because it needs a successful init
                // first; on failure the game only logs and never logs in.
                sdk.login(ExampleGameActivity.this);
            }

            @Override
            public void onFailure(SoldaVioSdkInitCallBackModel model) {
                Log.i(TAG, "init onFailure: " + model.getMsg());
            }
        });
        sdk.setLoginListener(logging(SoldaVioSdkLoginListener.class));
        sdk.setLogoutListener(logging(SoldaVioSdkLogoutListener.class));
        sdk.setSubmitRoleListener(logging(SoldaVioSdkSubmitRoleListener.class));
        sdk.setPayListener(logging(SoldaVioSdkPayListener.class));
        sdk.setOpenUserCenterListener(logging(SoldaVioSdkOpenUserCenterListener.class));
        sdk.setRealNameListener(logging(SoldaVioSdkRealNameListener.class));
        sdk.setRewardAdListener(logging(SoldaVioSdkRewardAdListener.class));
        sdk.setInterstitialAdListener(logging(SoldaVioSdkInterstitialAdListener.class));
        sdk.setArchivesUploadFileListener(logging(SoldaVioSdkArchivesUploadFileListener.class));
        sdk.setArchivesGetFileListener(logging(SoldaVioSdkArchivesGetFileListener.class));
        // Init comes last so every listener is already registered whenever init, or the login it
        // triggers, calls back.
        sdk.init(this, new SoldaVioSdkInitModel());
    }

    @Override
    protected void onDestroy() {
        // The SDK gets the activity before super.onDestroy, while the activity is still alive.
        OKJOYSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    /**
     * 一个只写日志的回调
     */
    private static <T> T logging(final Class<T> type) {
        // Builds a dynamic proxy implementing the listener interface; every call logs the
        // interface name, method name and arguments, then returns null, which fits void callbacks.
        // A method with no parameters receives args as null, which Arrays.toString prints as
        // "null".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    Log.i(TAG, type.getSimpleName() + "." + method.getName() + ": " + Arrays.toString(args));
                    return null;
                }));
    }
}
