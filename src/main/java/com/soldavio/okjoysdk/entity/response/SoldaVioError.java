package com.soldavio.okjoysdk.entity.response;

/**
 * Failure passed to SoldaVioCallback.onFailure: the server code and its message.
 */
public class SoldaVioError extends Exception {
    public final int code;

    public SoldaVioError(int code, String message) {
        super(message);
        this.code = code;
    }
}
