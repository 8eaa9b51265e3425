/*
 * Request for the system activate action. It adds no fields of its own, so only the parameters its
 * parent class builds are sent to the fixed URL below.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class ActivateRequest extends SoldaVioBaseRequestData {

    public ActivateRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=system&ac=activate";
    }
}
