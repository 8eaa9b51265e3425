/*
 * Request for the user realName action. It sends rid, cname and idCard on top of the parent's
 * default parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class RealNameRequest extends SoldaVioBaseRequestData {

    public final String rid;
    public final String cname;
    public final String idCard;

    public RealNameRequest(Context context, String rid, String cname, String idCard) {
        super(context);
        this.rid = rid;
        this.cname = cname;
        this.idCard = idCard;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=user&ac=realName";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap params = super.buildRequestParams();
        // Keys are rid, cname and the all-lower-case idcard, which differs from the field name
        // idCard. The parent's base fields are kept in the same map.
        params.putParameter("rid", rid);
        params.putParameter("cname", cname);
        params.putParameter("idcard", idCard);
        return params;
    }
}
