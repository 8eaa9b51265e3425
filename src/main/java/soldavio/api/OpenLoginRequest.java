/*
 * Request for the user openLogin action. It keeps two contexts: appContext goes to the parent
 * constructor, and the second is kept for building parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

import soldavio.util.SoldaVioUtils;

public final class OpenLoginRequest extends SoldaVioBaseRequestData {

    /**
     * Read only in buildRequestParams, when the openid value is looked up, so it must still be
     * usable when the request is built.
     */
    public final Context context;

    public OpenLoginRequest(Context appContext, Context context) {
        super(appContext);
        this.context = context;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=user&ac=openLogin";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap params = super.buildRequestParams();
        // The value from SoldaVioUtils.getDeviceId is sent as "openid" and is the only extra field.
        params.putParameter("openid", SoldaVioUtils.getDeviceId(context));
        return params;
    }
}
