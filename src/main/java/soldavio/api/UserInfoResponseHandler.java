/*
 * Parses a user-info response body into a SoldaVioUserInfoResponseModel and forwards it to a
 * ResultCallback. An unparseable body throws from fromJson, and HttpPostTask reports that as
 * 100002.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserInfoResponseModel;

public final class UserInfoResponseHandler implements HttpCallback {

    public final ResultCallback callback;

    public UserInfoResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SoldaVioUserInfoResponseModel userInfoResponseModel = new Gson().fromJson(response, SoldaVioUserInfoResponseModel.class);
        // Code 0 delivers the full model; any other code goes to onFail with the response's own
        // code and message.
        if (userInfoResponseModel.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(userInfoResponseModel);
            }
        } else {
            if (callback != null) {
                callback.onFail(userInfoResponseModel.getCode(), userInfoResponseModel.getMsg());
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
