package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioGameExtendsResponseModel;

public final class GameExtendsResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public GameExtendsResultHandler(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Parses the body as a game-extends model. Code 0 passes the parsed model on. Other codes go
     * to onFail with the server message.
     */
    @Override
    public void onSuccess(String response) {
        SoldaVioGameExtendsResponseModel responseModel = new Gson().fromJson(response, SoldaVioGameExtendsResponseModel.class);
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(responseModel);
            }
        } else {
            if (callback != null) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onFail(errorCode, errorMsg);
        }
    }
}
