/*
 * Maps a reply to a ResultCallback using only the base code and message. It is used for calls
 * whose success result carries nothing the caller needs.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class EmptyResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public EmptyResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioBaseResponseModel responseModel = gson.fromJson(result, SoldaVioBaseResponseModel.class);
        // On code 0 the callback gets null. Any non-zero code is forwarded unchanged with its
        // message, so callers can branch on the server's code.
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
