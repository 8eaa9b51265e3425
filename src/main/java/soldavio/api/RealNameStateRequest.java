/*
 * Request for the user realNameState action. It asks about a single rid.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class RealNameStateRequest extends SoldaVioBaseRequestData {

    public final String rid;

    public RealNameStateRequest(Context context, String rid) {
        super(context);
        this.rid = rid;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=user&ac=realNameState";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap params = super.buildRequestParams();
        // rid is the only field added; every other parameter comes from the parent's map.
        params.putParameter("rid", rid);
        return params;
    }
}
