/*
 * Parses a login response body into a SoldaVioLoginResponseModel and reports it to a
 * ResultCallback. Parse failures surface as 100002 through HttpPostTask.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class LoginModelHandler implements HttpCallback {

    public final ResultCallback callback;

    public LoginModelHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SoldaVioLoginResponseModel responseModel = new Gson().fromJson(response, SoldaVioLoginResponseModel.class);
        // Code 0 hands the full login model to onSuccess; any other code goes to onFail with the
        // response's code and message.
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
    public void onError(int error, String errorMsg) {
        // Transport errors are forwarded unchanged.
        if (callback != null) {
            callback.onFail(error, errorMsg);
        }
    }
}
