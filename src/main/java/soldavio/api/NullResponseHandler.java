/*
 * Parses a response body only to read its code, then signals success with a null result. If the
 * body fails to parse, HttpPostTask reports 100002 instead.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class NullResponseHandler implements HttpCallback {

    public final ResultCallback callback;

    public NullResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SoldaVioBaseResponseModel responseModel = new Gson().fromJson(response, SoldaVioBaseResponseModel.class);
        // A non-zero code, for example 5, reaches onFail together with the response's own message.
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
