/*
 * Holds the device manufacturer name from Build, lowercased once when the class loads.
 */
package soldavio.permission;

import android.os.Build;

public final class DeviceInfo {

    public static final String manufacturer = Build.MANUFACTURER.toLowerCase();
}
