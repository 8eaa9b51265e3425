/*
 * Request for the system init action. It sends only the parent class's default parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class InitRequest extends SoldaVioBaseRequestData {

    public InitRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=system&ac=init";
    }
}
