/*
 * Request for the user tokenLogin action. It sends a token and a username on top of the parent's
 * default parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class TokenLoginRequest extends SoldaVioBaseRequestData {

    public final String token;
    public final String username;

    public TokenLoginRequest(Context context, String token, String username) {
        super(context);
        this.token = token;
        this.username = username;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=user&ac=tokenLogin";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The parent's base fields are kept, and the two values are added under the keys token and
        // username.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("token", token);
        params.putParameter("username", username);
        return params;
    }
}
