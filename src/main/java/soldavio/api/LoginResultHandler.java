/*
 * Parses a login response body into a SoldaVioLoginResponseModel and forwards it to a
 * ResultCallback. An unparseable body throws from fromJson, and HttpPostTask reports that as
 * 100002.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class LoginResultHandler implements HttpCallback {

    public final ResultCallback callback;

     public LoginResultHandler(ResultCallback callback) {
         this.callback = callback;
     }

    @Override
    public void onSuccess(String response) {
         SoldaVioLoginResponseModel responseModel = new Gson().fromJson(response, SoldaVioLoginResponseModel.class);
         // Only code 0 delivers the model; any other code, for example 3, goes to onFail with the
         // response message.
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
        // Transport errors are forwarded unchanged.
        if (callback != null) {
            callback.onFail(errorCode, errorMsg);
        }
    }
}
