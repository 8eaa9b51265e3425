package com.soldavio.okjoysdk.callback;

import com.soldavio.okjoysdk.entity.response.SoldaVioError;

/**
 * On failure an SoldaVioError is delivered instead of data.
 */
public interface SoldaVioCallback<T> {
    void onSuccess(T data);
    void onFailure(SoldaVioError error);
}
