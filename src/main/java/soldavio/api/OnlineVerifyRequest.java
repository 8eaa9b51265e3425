/*
 * Builds the online-verify request by taking the base parameter map and adding the request id, and
 * points the request at the user onlineVerify action.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class OnlineVerifyRequest extends SoldaVioBaseRequestData {
    public final String requestId;

    public OnlineVerifyRequest(Context context, String requestId) {
        super(context);
        this.requestId = requestId;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=onlineVerify";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap requestParams = super.buildRequestParams();
        // The request id is added under the key rid, on top of whatever parameters the base class
        // already placed in the map.
        requestParams.putParameter("rid", requestId);
        return requestParams;
    }
}
