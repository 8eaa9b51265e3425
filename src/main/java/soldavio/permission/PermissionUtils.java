package soldavio.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public final class PermissionUtils {
    /**
     * Determines whether the phone system is Android 6.0 or above.
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Whether the phone system is Android 8.0 or above.
     */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Whether the app has permission to install applications. Only checked on Android 8.0 or above.
     */
    public static boolean canInstallApps(Context context) {
        // Below 8.0 there is no per-app install permission to query, so this returns true.
        if (isOreoOrLater()) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * Whether the app has permission to draw over apps.
     */
    public static boolean canDrawOverlays(Context context) {
        // Before 6.0 the overlay permission is granted at install, so this returns true.
        if (isMarshmallowOrLater()) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Whether the permission is permanently denied.
     */
    public static boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
        // These two permissions only exist on Android 8.0 and above.
        if (permission.equals(Manifest.permission.ANSWER_PHONE_CALLS)
                || permission.equals(Manifest.permission.READ_PHONE_NUMBERS)) {
            // On older systems these permissions are reported as not permanently denied.
            if (!isOreoOrLater()) {
                return false;
            }
        }
        // Returns false before 6.0 or when the permission is granted. A denied permission for
        // which no rationale would be shown counts as permanently denied.
        if (isMarshmallowOrLater() && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
            return !activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }
}
