/*
 * Looks up one parameter from a JSON block read out of the installed APK file. getInstance creates
 * one shared reader on its first call and keeps that first context. getChannelValue finds the APK
 * through the application's sourceDir and has SoldaVioUtils.readChannelId pull the text. It turns
 * each JSON entry into a string map, caches that map in SoldaVioUtils.extraParams and answers from
 * it.
 */
package soldavio.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import soldavio.util.SoldaVioUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelReader {

    public static ChannelReader instance;

    public static ChannelReader getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelReader(context);
        }
        return instance;
    }

    public Context context;

    public ChannelReader(Context context) {
        this.context = context;
    }

    /**
     * 获取渠道参数值
     */
    public final String getChannelValue(String key) {
        // An empty key or a null context returns an empty string before any file is touched.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (context == null) {
            return "";
        }
        Map<String, String> mChannelMap;
        // The parsed map is cached in SoldaVioUtils.extraParams; while the cache stays null, the APK
        // is read again on every call.
        if (SoldaVioUtils.extraParams == null) {
            // 尝试读取 extra 内容
            String path = null;
            // Any throwable from reading ApplicationInfo is swallowed, and a missing sourceDir
            // then yields an empty string.
            try {
                ApplicationInfo appInfo = context.getApplicationInfo();
                if (appInfo != null) {
                    path = appInfo.sourceDir;
                }
            } catch (Throwable ignored) {
            }
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            File file = new File(path);
            String content = null;
            try {
                content = SoldaVioUtils.readChannelId(file);
                if (content != null) {
                    JSONObject jsonObject = new JSONObject(content);
                    Iterator<?> keys = jsonObject.keys();
                    mChannelMap = new HashMap<>();
                    while (keys.hasNext()) {
                        String keyName = keys.next().toString();
                        // getString turns non-string values into text, so {"ch":"a1","v":7} maps
                        // ch to "a1" and v to "7".
                        mChannelMap.put(keyName, jsonObject.getString(keyName));
                    }
                } else {
                    mChannelMap = null;
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; the map becomes null and the caller gets an
                // empty string.
                e.printStackTrace();
                mChannelMap = null;
            }

            SoldaVioUtils.extraParams = mChannelMap;
            mChannelMap = SoldaVioUtils.extraParams;
        } else {
            mChannelMap = SoldaVioUtils.extraParams;
        }
        if (mChannelMap == null) {
            return "";
        }
        if (mChannelMap.size() == 0) {
            return "";
        }

        // A key absent from a non-empty map returns null, not an empty string, and the log line
        // then shows noValue.
        String value = mChannelMap.get(key);
        Log.i("xqx-test", String.format("param %s=%s", key, !TextUtils.isEmpty(value) ? value : "noValue"));
        return value;
    }
}
