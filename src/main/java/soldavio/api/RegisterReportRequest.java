/*
 * Describes the register-report call: it keeps the base class's request data and only supplies the
 * fixed endpoint address to post to.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class RegisterReportRequest extends SoldaVioBaseRequestData {

    public RegisterReportRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=registerReport";
    }
}
