/*
 * Parses a pay-order reply into SoldaVioPayOrderResponseModel. On code 0 the model goes to the
 * ResultCallback's onSuccess; on any other code the code and message go to onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

public final class PayOrderResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public PayOrderResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioPayOrderResponseModel responseModel = gson.fromJson(result,
                SoldaVioPayOrderResponseModel.class);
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
        // Transport errors reach the same onFail used for server error codes, so callers handle
        // one failure channel.
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
