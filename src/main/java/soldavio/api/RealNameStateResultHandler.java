/*
 * Parses a real-name state reply into SoldaVioRealNameStateResponseModel. On code 0 it passes the
 * model to the ResultCallback; on any other code it passes the code and message to onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameStateResponseModel;

public final class RealNameStateResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public RealNameStateResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioRealNameStateResponseModel responseModel = gson.fromJson(result,
                SoldaVioRealNameStateResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                // The full state model is handed over, so the caller reads the state from its
                // fields.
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
