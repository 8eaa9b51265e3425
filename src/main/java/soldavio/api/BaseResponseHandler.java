/*
 * Parses a response body only to check its code: on success the callback receives null, so callers
 * learn only that the call worked. If parsing fails, HttpPostTask reports 100002.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class BaseResponseHandler implements HttpCallback {

    public final ResultCallback callback;

    public BaseResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SoldaVioBaseResponseModel responseModel = new Gson().fromJson(response, SoldaVioBaseResponseModel.class);
        // A non-zero code, for example 2, is passed to onFail along with the response message.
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
        if (callback != null) {
            callback.onFail(errorCode, errorMsg);
        }
    }
}
