/*
 * Checks only the base code of a reply and reports pass or fail to a ResultCallback. No payload is
 * passed on, so callers learn only whether the call worked.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class SimpleResultHandler implements HttpCallback {

    public final ResultCallback callback;

    /**
     * 实例化
     *
     * @param call ResultCallback
     */
    public SimpleResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioBaseResponseModel responseModel = gson.fromJson(result,
                SoldaVioBaseResponseModel.class);
        // Code 0 means success and the callback receives null. Any other code is forwarded with
        // the server's message.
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
        // Transport errors arrive here and reach the same onFail as server codes.
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
