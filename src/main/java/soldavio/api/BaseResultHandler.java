/*
 * Turns the raw JSON text of a finished HTTP call into a pass or fail signal for a ResultCallback.
 * It reads only the base code and message fields from the reply.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class BaseResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public BaseResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioBaseResponseModel responseModel = gson.fromJson(result, SoldaVioBaseResponseModel.class);
        // Code 0 is the one success value, and onSuccess gets null because no payload is passed
        // on. Any other code goes to onFail with the server's own message.
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(null);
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
