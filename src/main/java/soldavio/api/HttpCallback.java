/*
 * Receives a request's outcome: the raw body on success, or an error code and message.
 */
package soldavio.api;

/**
 * 接口返回回调接口
 */
public interface HttpCallback {

    void onSuccess(String response);
    void onError(int errorCode, String errorMsg);
}
