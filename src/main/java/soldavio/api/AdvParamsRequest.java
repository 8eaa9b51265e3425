/*
 * Request for the info advParams action. It does not override buildRequestParams, so only the
 * parent class's default parameters are sent.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class AdvParamsRequest extends SoldaVioBaseRequestData {

    public AdvParamsRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=info&ac=advParams";
    }
}
