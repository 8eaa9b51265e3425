/*
 * HashMap of request fields whose putParameter skips null or empty values, returning "" instead,
 * so those keys never reach the signed request.
 */
package com.soldavio.okjoysdk.entity.request;

import android.text.TextUtils;

import java.util.HashMap;

public class SoldaVioRequestMap extends HashMap<String, String> {
    public static final long serialVersionUID = -3073485774082181645L;

    public String putParameter(String key, String value) {
        if (!TextUtils.isEmpty(value))
            return super.put(key, value);
        return "";
    }
}
