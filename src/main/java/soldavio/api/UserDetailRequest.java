/*
 * Request for the user detail action. It asks about a single rid.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class UserDetailRequest extends SoldaVioBaseRequestData {

    public final String rid;

    public UserDetailRequest(Context context, String rid) {
        super(context);
        this.rid = rid;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=user&ac=detail";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap params = super.buildRequestParams();
        // rid is the only field this request adds; all other parameters come from the parent's
        // map.
        params.putParameter("rid", rid);
        return params;
    }
}
