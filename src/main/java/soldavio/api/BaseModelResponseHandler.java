/*
 * Parses a response body into a SoldaVioBaseResponseModel and forwards the whole model to the
 * ResultCallback on success. If the body fails to parse, fromJson throws, and HttpPostTask turns
 * that into error 100002.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class BaseModelResponseHandler implements HttpCallback {

    public final ResultCallback callback;

    public BaseModelResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SoldaVioBaseResponseModel responseModel = new Gson().fromJson(response, SoldaVioBaseResponseModel.class);
        // Only code 0 counts as success; any other code reaches onFail together with the message
        // from the same response.
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(responseModel);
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
