package soldavio.permission;

import java.util.List;

/**
 * Receives the outcome of a permission request through two callbacks, one for granted and one for
 * denied permissions.
 */
public interface PermissionListener {
    /**
     * Perform some operations for the permissions that are granted.
     *
     * @param grantedPermissions The granted permission list.
     * @param isAllGranted       Whether the requested permissions are all granted.
     */
    void onPermissionsGranted(List<String> grantedPermissions, boolean isAllGranted);

    /**
     * Perform some operations for the permissions that are denied.
     *
     * @param deniedPermissions Denied permission list
     * @param neverAskAgain     Whether the permanently denied permission exists in the denied list.
     */
    void onPermissionsDenied(List<String> deniedPermissions, boolean neverAskAgain);
}
