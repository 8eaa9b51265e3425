package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

/**
 * Parses a login reply. Code 0 passes the full login model to onSuccess, and any other code passes
 * the server's code and message to onFail.
 */
public final class FreeLoginResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public FreeLoginResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioLoginResponseModel responseModel = gson.fromJson(result,
                SoldaVioLoginResponseModel.class);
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

    /**
     * Transport failures share the same onFail path. Nothing is reported when callback is null.
     */
    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
