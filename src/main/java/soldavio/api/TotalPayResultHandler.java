/*
 * Parses a reply into SoldaVioUserTotalPayResponseModel. It reports a single value to a
 * ResultCallback on success, and the code and message to onFail otherwise.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserTotalPayResponseModel;

public final class TotalPayResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public TotalPayResultHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioUserTotalPayResponseModel responseModel = gson.fromJson(result,
                SoldaVioUserTotalPayResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                // Unlike most handlers here, only the getTotalpay value from the data field is
                // passed on, not the whole model.
                callback.onSuccess(responseModel.data.getTotalpay());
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
