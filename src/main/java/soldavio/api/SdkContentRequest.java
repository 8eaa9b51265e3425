/*
 * Request for the info sdkContent action. It sends only the parent class's default parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class SdkContentRequest extends SoldaVioBaseRequestData {

    public SdkContentRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=info&ac=sdkContent";
    }
}
