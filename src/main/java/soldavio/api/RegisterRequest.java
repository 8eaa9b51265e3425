/*
 * Builds the register request from the base class's parameters plus the username and password,
 * sent under the keys username and password.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 注册接口
 */
public final class RegisterRequest extends SoldaVioBaseRequestData {

    public final String username;
    public final String password;

    public RegisterRequest(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=register";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Adds to the base map instead of replacing it, so the common fields are still sent with
        // the new credentials.
        SoldaVioRequestMap requestParams = super.buildRequestParams();
        requestParams.putParameter("username", username);
        requestParams.putParameter("password", password);
        return requestParams;
    }
}
