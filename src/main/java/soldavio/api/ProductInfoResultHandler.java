/*
 * Parses a product reply into SoldaVioProductInfoResponseModel. It hands the model to onSuccess
 * when the code is 0, and passes the code and message to onFail otherwise.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;

public final class ProductInfoResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public ProductInfoResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioProductInfoResponseModel responseModel = gson.fromJson(result,
                SoldaVioProductInfoResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                // The whole model is passed on, so the caller reads the product fields from it.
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
