/*
 * Receives a parsed result on success, or a failure code and message.
 */
package soldavio.api;

/**
 * 操作结果回调接口
 */
public interface ResultCallback<T> {

    void onSuccess(T t);
    void onFail(int code, String msg);
}
