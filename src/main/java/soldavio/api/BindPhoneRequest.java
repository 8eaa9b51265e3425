/*
 * Builds the bind-phone request from the base class's parameters plus the requestId, phone and
 * verifyCode fields, sent under the keys rid, phone and verify.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 绑定手机
 */
public final class BindPhoneRequest extends SoldaVioBaseRequestData {

    public final String requestId;
    public final String phone;
    public final String verifyCode;

    public BindPhoneRequest(Context context, String requestId, String phone, String verifyCode) {
        super(context);
        this.requestId = requestId;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=bind";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Extends the base parameters rather than replacing them, so whatever the base class
        // supplies is still sent. Each field value is handed to putParameter as it is.
        SoldaVioRequestMap requestParams = super.buildRequestParams();
        requestParams.putParameter("rid", requestId);
        requestParams.putParameter("phone", phone);
        requestParams.putParameter("verify", verifyCode);
        return requestParams;
    }
}
