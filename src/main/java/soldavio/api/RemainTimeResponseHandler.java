/*
 * Parses a remaining-time response body into a SoldaVioAntiAdditionRemainTimeResponseModel and
 * reports it to a ResultCallback. HttpPostTask calls onSuccess with the raw body, and turns a
 * parse failure into error 100002.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionRemainTimeResponseModel;

public final class RemainTimeResponseHandler implements HttpCallback {

    public final ResultCallback callback;

    public RemainTimeResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SoldaVioAntiAdditionRemainTimeResponseModel remainTimeResponseModel = new Gson().fromJson(response, SoldaVioAntiAdditionRemainTimeResponseModel.class);
        // Only code 0 hands the model to onSuccess; any other code goes to onFail with the
        // response's code and message.
        if (remainTimeResponseModel.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(remainTimeResponseModel);
            }
        } else {
            if (callback != null) {
                callback.onFail(remainTimeResponseModel.getCode(), remainTimeResponseModel.getMsg());
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Transport errors are forwarded unchanged.
        if (callback != null) {
            callback.onFail(errorCode, errorMsg);
        }
    }
}
