/*
 * Application subclass that runs setup at process start. It starts the OAID library in
 * attachBaseContext, then in onCreate saves the app context in a static field, gives each non-main
 * process its own WebView data directory, and starts the customer-service chat library if it is
 * not already running.
 */
package com.soldavio.okjoysdk.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.bun.miitmdid.core.JLibrary;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import soldavio.chat.ChatImageLoader;
import soldavio.util.SoldaVioUtils;

public class SoldaVioSdkApplication extends Application {
    /**
     * Stays null until onCreate runs, so getAppContext returns null if it is called earlier, for
     * example during attachBaseContext.
     */
    public static Context mAppContext;

    public static Context getAppContext() {
        return mAppContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d("", "SoldaVioSdkApplication attachBaseContext");
        // Any exception is printed and swallowed, so if the OAID library fails to start, the app
        // still launches.
        try {
            // 初始化设备标识（OAID）库
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("", "SoldaVioSdkApplication onCreate");

        // Stores the application context rather than this instance as a base context, so the
        // static reference lives as long as the process.
        mAppContext = getApplicationContext();

        // getProcessName on Application exists only from API 28, hence the version check. Older
        // devices skip the WebView suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // From Android P a WebView data directory cannot be shared across processes, so every
            // process except the main one gets a directory suffixed with its own name.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        if (SoldaVioUtils.debugEnabled) {
            Log.i("soldavio_sdk_log", "调用七鱼客服SDK初始化");
        }
        // 集成客服功能
        if (Unicorn.isInit()) {
            SoldaVioUtils.logDebug("七鱼客服已初始化，无需重复初始化");
        } else {
            // This runs only when Unicorn.isInit is false, which keeps the chat library from being
            // set up twice.
            YSFOptions options = new YSFOptions();
            options.statusBarNotificationConfig = new StatusBarNotificationConfig();
            /**
             * 第二个参数即为申请的appKey
             */
            Unicorn.init(this, "YOUR_QIYU_APP_KEY", options, new ChatImageLoader());
        }
    }
}
