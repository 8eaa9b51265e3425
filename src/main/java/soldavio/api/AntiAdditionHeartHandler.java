/*
 * Turns a heartbeat response body into a SoldaVioAntiAdditionHeartResponseModel and reports it to
 * a ResultCallback. HttpPostTask calls onSuccess with the raw body, or onError when the transport
 * fails.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionHeartResponseModel;

public final class AntiAdditionHeartHandler implements HttpCallback {

    public final ResultCallback callback;

    public AntiAdditionHeartHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SoldaVioAntiAdditionHeartResponseModel heartResponseModel = new Gson().fromJson(response, SoldaVioAntiAdditionHeartResponseModel.class);
        // Code 0 is the only success; any other code, for example 1, goes to onFail with the
        // response's own code and message.
        if (heartResponseModel.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(heartResponseModel);
            }
        } else {
            if (callback != null) {
                callback.onFail(heartResponseModel.getCode(), heartResponseModel.getMsg());
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Transport errors such as 100000 pass through unchanged.
        if (callback != null) {
            callback.onFail(errorCode, errorMsg);
        }
    }
}
