/*
 * Request for the pay status action. It is identified by a single cno value added to the parent's
 * parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class PayStatusRequest extends SoldaVioBaseRequestData {

    public final String cno;

    public PayStatusRequest(Context context, String cno) {
        super(context);
        this.cno = cno;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=pay&ac=status";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap params = super.buildRequestParams();
        // The parent's base parameters stay in the map, and cno is the only field this request
        // adds.
        params.putParameter("cno", cno);
        return params;
    }
}
