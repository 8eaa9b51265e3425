/*
 * Parses the online-verify reply with Gson and reports it to a ResultCallback, sending the model
 * on code 0 and the server code and message otherwise; transport failures passed to onError reach
 * the same onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioOnlineVerifyResponseModel;

public final class OnlineVerifyCallback implements HttpCallback {
    public final ResultCallback listener;

    public OnlineVerifyCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioOnlineVerifyResponseModel responseModel = gson.fromJson(result, SoldaVioOnlineVerifyResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (listener != null) {
                listener.onSuccess(responseModel);
            }
        } else {
            if (listener != null) {
                listener.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // Transport codes and server codes share onFail, so the listener cannot tell them apart by
        // method alone.
        if (listener != null) {
            listener.onFail(code, message);
        }
    }
}
