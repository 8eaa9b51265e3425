/*
 * Turns a raw HTTP reply into a plain pass or fail for a ResultCallback: the body is parsed only
 * to read its code and message, and a transport error goes to onFail unchanged.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class BaseCallback implements HttpCallback {

    public final ResultCallback listener;

    public BaseCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioBaseResponseModel responseModel = gson.fromJson(result, SoldaVioBaseResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (listener != null) {
                // No payload is forwarded; the listener always gets null on success, so it must
                // not read the result.
                listener.onSuccess(null);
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
