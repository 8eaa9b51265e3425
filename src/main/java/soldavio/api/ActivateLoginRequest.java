/*
 * Describes the activate-login call: it keeps the base class's request data unchanged and only
 * supplies the fixed endpoint address that the request is posted to.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

/**
 * 激活接口
 */
public final class ActivateLoginRequest extends SoldaVioBaseRequestData {

    public ActivateLoginRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=system&ac=activateLogin";
    }
}
