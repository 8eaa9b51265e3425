/*
 * Request for the info policy action. It sends only the parent class's default parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class PolicyRequest extends SoldaVioBaseRequestData {

    public PolicyRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=info&ac=policy";
    }
}
