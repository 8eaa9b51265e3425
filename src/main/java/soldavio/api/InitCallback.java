/*
 * Parses an init reply with Gson and routes it to a ResultCallback: code 0 hands the parsed model
 * to onSuccess, any other code hands the server's code and message to onFail, and transport errors
 * reach onFail directly.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioInitResponseModel;

public final class InitCallback implements HttpCallback {

    public final ResultCallback listener;

    public InitCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {

        Gson gson = new Gson();
        SoldaVioInitResponseModel responseModel = gson.fromJson(result, SoldaVioInitResponseModel.class);
        // A null listener silently drops the outcome in every branch.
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
