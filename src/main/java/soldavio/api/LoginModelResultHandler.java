/*
 * Parses a login reply into SoldaVioLoginResponseModel. On code 0 the whole model goes to the
 * ResultCallback; otherwise the code and message go to onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class LoginModelResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public LoginModelResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioLoginResponseModel responseModel = gson.fromJson(result,
                SoldaVioLoginResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                // Unlike the base handlers, success passes the parsed model itself, so the caller
                // reads the login fields from it.
                callback.onSuccess(responseModel);
            }
        } else {
            if (callback != null) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
