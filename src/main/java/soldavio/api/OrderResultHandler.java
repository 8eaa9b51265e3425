/*
 * Parses an order reply as SoldaVioPayOrderResponseModel and reports it to a ResultCallback. A
 * code of 0 passes the model to onSuccess, and anything else sends code and message to onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

public final class OrderResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public OrderResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioPayOrderResponseModel responseModel = gson.fromJson(result,
                SoldaVioPayOrderResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                // The full pay-order model is handed over, so the caller reads the order fields
                // from the model itself.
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
