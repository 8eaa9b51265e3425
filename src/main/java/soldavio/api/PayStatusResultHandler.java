/*
 * Parses a pay status reply into SoldaVioPayStatusResponseModel. On code 0 the whole model goes to
 * the ResultCallback; other codes go to onFail with the server's message.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayStatusResponseModel;

public final class PayStatusResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public PayStatusResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioPayStatusResponseModel responseModel = gson.fromJson(result,
                SoldaVioPayStatusResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                // The caller receives the parsed status model, not just a flag, and reads the
                // payment state from it.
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
