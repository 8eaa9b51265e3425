package soldavio.tools;

import android.app.Activity;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;

import java.util.List;

import soldavio.permission.PermissionListener;
import soldavio.util.SoldaVioUtils;

/**
 * 权限请求结果：授权后交给 OKJOYSDK.RequestPermissionListener，拒绝只记录日志
 */
public final class PermissionResultHandler implements PermissionListener {
    public final OKJOYSDK.RequestPermissionListener listener;
    public final Activity activity;
    public final String[] permissions;

    public PermissionResultHandler(OKJOYSDK.RequestPermissionListener listener, Activity activity, String[] permissions) {
        this.listener = listener;
        this.activity = activity;
        this.permissions = permissions;
    }

    public void dispatchResult(List<String> grantedPermissions, boolean isAllGranted) {
        onPermissionsGranted(grantedPermissions, isAllGranted);
    }

    @Override
    public void onPermissionsGranted(List<String> grantedPermissions, boolean isAllGranted) {
        SoldaVioUtils.logDebug("已授权：" + grantedPermissions + "，全部授权：" + isAllGranted);
        if (listener != null) {
            listener.onPermissionsGranted();
        }
    }

    @Override
    public void onPermissionsDenied(List<String> deniedPermissions, boolean neverAskAgain) {
        SoldaVioUtils.logDebug("未授权：" + deniedPermissions + "，不再询问：" + neverAskAgain);
    }
}
