/*
 * Parses a response body into the base response model only to read its code. On success the
 * callback receives null, so no response data reaches the caller.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

/**
 * 做接口请求返回之后的数据类型转换使用, 转换为OkJoyBaseResponseModel类型
 */
public final class PlainResponseHandler implements HttpCallback {

    public final ResultCallback callback;

    public PlainResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SoldaVioBaseResponseModel responseModel = new Gson().fromJson(response, SoldaVioBaseResponseModel.class);
        // Code 0 is the only success; any other value goes to onFail with the code and message
        // taken from the same response.
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Transport errors, such as 100000 or 100002 from HttpPostTask, pass through unchanged.
        if (callback != null) {
            callback.onFail(errorCode, errorMsg);
        }
    }
}
