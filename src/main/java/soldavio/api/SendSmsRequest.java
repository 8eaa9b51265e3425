/*
 * Request for the sms send action. It sends a phone number and a type value on top of the parent's
 * default parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class SendSmsRequest extends SoldaVioBaseRequestData {

    public final String phone;
    public final String type;

    public SendSmsRequest(Context context, String phone, String type) {
        super(context);
        this.phone = phone;
        this.type = type;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=sms&ac=send";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The two values are added under the keys phone and type, after the parent's base fields
        // are placed in the map.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("phone", phone);
        params.putParameter("type", type);
        return params;
    }
}
