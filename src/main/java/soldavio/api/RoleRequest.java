/*
 * Builds the role report sent when a role is created or logs in. The scene in the role model picks
 * the endpoint, and the parameter map adds the request id plus role id, name, level, server id and
 * VIP level to the base parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class RoleRequest extends SoldaVioBaseRequestData {
    public final SoldaVioSdkRoleModel roleModel;
    public final String requestId;

    public RoleRequest(Context context, SoldaVioSdkRoleModel roleModel, String requestId)
    {
        super(context);

        this.roleModel = roleModel;
        this.requestId = requestId;
    }

    // 创建角色与角色登录使用不同的接口
    @Override
    public String getRequestUrl() {
        // Only the exact, case-sensitive scene "create" selects the create action; any other
        // scene, including null, falls back to login. roleModel must be non-null.
        if("create".equals(roleModel.getScene()))
        {
            return "https://sdk.gamesdk.example/common/?ct=role&ac=create";
        }
        else{
            return "https://sdk.gamesdk.example/common/?ct=role&ac=login";
        }
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap requestParams = super.buildRequestParams();

        requestParams.putParameter("rid", requestId);
        requestParams.putParameter("roleid", roleModel.getRoleId());
        requestParams.putParameter("rolename", roleModel.getRoleName());
        requestParams.putParameter("rolelevel", roleModel.getRoleLevel());
        requestParams.putParameter("serverid", roleModel.getServerId());
        requestParams.putParameter("viplevel", roleModel.getVipLevel());

        return requestParams;
    }
}
