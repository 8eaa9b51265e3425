/*
 * Turns a raw HTTP reply into a ResultCallback outcome: the body is parsed with Gson into the
 * response model, and both a nonzero server code and a transport error end up in the listener's
 * onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAdvParamsResponseModel;

public final class AdvParamsCallback implements HttpCallback {
    public final ResultCallback listener;

    public AdvParamsCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {

        Gson gson = new Gson();
        SoldaVioAdvParamsResponseModel responseModel = gson.fromJson(result, SoldaVioAdvParamsResponseModel.class);
        // Code 0 is the only success value; the parsed model itself is handed on, so the listener
        // has to cast it.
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
        if (listener != null) {
            listener.onFail(code, message);
        }
    }
}
