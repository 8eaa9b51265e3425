/*
 * Parses a real-name reply into SoldaVioRealNameResponseModel. The model goes to onSuccess when
 * the code is 0, and the code and message go to onFail otherwise.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameResponseModel;

public final class RealNameResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public RealNameResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioRealNameResponseModel responseModel = gson.fromJson(result,
                SoldaVioRealNameResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                // The caller gets the whole parsed model and reads the real-name result fields
                // from it.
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
