package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * Order request. With a pay type it places a cashier order; without one it is the order made
 * after the pay-limit confirmation.
 */
public final class PayOrderRequest extends SoldaVioBaseRequestData {
    public final String userId;
    public final String productId;
    public final String payType;
    public final String orderId;
    public final String roleId;
    public final String roleName;
    public final String serverId;
    public final String serverName;
    public final String roleLevel;
    public final String extraInfo;

    public PayOrderRequest(Context context, String userId, String productId, String payType, String orderId, String roleId, String roleName, String serverId, String serverName, String roleLevel, String extraInfo) {
        super(context);
        this.userId = userId;
        this.productId = productId;
        this.payType = payType;
        this.orderId = orderId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleLevel = roleLevel;
        this.extraInfo = extraInfo;
    }

    public PayOrderRequest(Context context, String userId, String productId, String orderId, String roleId, String roleName, String serverId, String serverName, String roleLevel, String extraInfo) {
        this(context, userId, productId, null, orderId, roleId, roleName, serverId, serverName, roleLevel, extraInfo);
    }

    @Override
    public String getRequestUrl() {
        if (payType == null) {
            return "https://sdk.gameplatform.example/common/?ct=pay&ac=authenticationOrder";
        }
        return "https://sdk.gamesdk.example/common/?ct=pay&ac=order";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap requestParams = super.buildRequestParams();
        requestParams.putParameter("rid", userId);
        requestParams.putParameter("productid", productId);
        requestParams.putParameter("paytype", payType);
        requestParams.putParameter("orderid", orderId);
        requestParams.putParameter("roleid", roleId);
        requestParams.putParameter("rolename", roleName);
        requestParams.putParameter("serverid", serverId);
        requestParams.putParameter("servername", serverName);
        requestParams.putParameter("rolelevel", roleLevel);
        requestParams.putParameter("extrainfo", extraInfo);
        return requestParams;
    }
}
