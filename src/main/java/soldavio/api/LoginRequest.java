/*
 * Builds the login request from the base class's parameters plus the username and password, sent
 * under the keys username and password.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 登录接口
 */
public final class LoginRequest extends SoldaVioBaseRequestData {

    public final String username;
    public final String password;

    public LoginRequest(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=login";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Adds to the base map instead of replacing it, so the common fields are still sent with
        // the credentials.
        SoldaVioRequestMap requestParams = super.buildRequestParams();
        requestParams.putParameter("username", username);
        requestParams.putParameter("password", password);
        return requestParams;
    }
}
