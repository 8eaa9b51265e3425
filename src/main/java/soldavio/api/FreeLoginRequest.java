/*
 * Request for the user freeLogin action. It sends a phone number and a verify value on top of the
 * parent's default parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class FreeLoginRequest extends SoldaVioBaseRequestData {

    public final String phone;
    public final String verify;

    public FreeLoginRequest(Context context, String phone, String verify) {
        super(context);
        this.phone = phone;
        this.verify = verify;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=user&ac=freeLogin";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Starting from the parent's map keeps the shared base fields. The two values are added
        // under the lower-case keys phone and verify.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("phone", phone);
        params.putParameter("verify", verify);
        return params;
    }
}
