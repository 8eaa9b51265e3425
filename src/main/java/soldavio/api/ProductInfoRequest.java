/*
 * Request for the pay product action. It looks up one product by the id passed in.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ProductInfoRequest extends SoldaVioBaseRequestData {

    public final String productId;

    public ProductInfoRequest(Context context, String productId) {
        super(context);
        this.productId = productId;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gameservice.example/common/?ct=pay&ac=product";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap params = super.buildRequestParams();
        // The key is the all-lower-case productid even though the field is productId, so the
        // server sees that spelling.
        params.putParameter("productid", productId);
        return params;
    }
}
