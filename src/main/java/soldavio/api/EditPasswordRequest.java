/*
 * Builds the edit-password request from the base class's parameters plus five fields: rid, phone,
 * verify, password and repassword. Nothing here compares password with repassword, so both values
 * are always sent exactly as given.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 编辑密码
 */
public final class EditPasswordRequest extends SoldaVioBaseRequestData {

    public final String requestId;
    public final String phone;
    public final String verifyCode;
    public final String password;
    public final String repassword;

    public EditPasswordRequest(Context context, String requestId, String phone, String verifyCode, String password, String repassword) {
        super(context);
        this.requestId = requestId;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.password = password;
        this.repassword = repassword;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=editPassword";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Starts from the base parameter map so the common fields stay in the request, then adds
        // the five fields under their own keys.
        SoldaVioRequestMap requestParams = super.buildRequestParams();
        requestParams.putParameter("rid", requestId);
        requestParams.putParameter("phone", phone);
        requestParams.putParameter("verify", verifyCode);
        requestParams.putParameter("password", password);
        requestParams.putParameter("repassword", repassword);
        return requestParams;
    }
}
