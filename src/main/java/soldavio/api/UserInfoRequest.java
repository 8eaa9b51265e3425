/*
 * Builds the user-info request from the base class's parameters plus a single username field, sent
 * under the key username.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 用户信息接口
 */
public final class UserInfoRequest extends SoldaVioBaseRequestData {

    public final String username;

    public UserInfoRequest(Context context, String username) {
        super(context);
        this.username = username;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=info";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Starts from the base map so the common fields are kept, then adds the username.
        SoldaVioRequestMap requestParams = super.buildRequestParams();
        requestParams.putParameter("username", username);
        return requestParams;
    }
}
