/*
 * Parses a protocol reply into SoldaVioProtocolResponseModel. On code 0 the model goes to the
 * ResultCallback's onSuccess; on any other code the code and message go to onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

public final class ProtocolResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public ProtocolResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioProtocolResponseModel responseModel = gson.fromJson(result,
                SoldaVioProtocolResponseModel.class);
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
    public void onError(int code, String msg) {
        // Transport errors use the same onFail as server codes, keeping one failure path for
        // callers.
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
