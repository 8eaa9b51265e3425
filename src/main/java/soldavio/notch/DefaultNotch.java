/*
 * Fallback helper for unrecognized ROMs, reporting zero insets on all four sides.
 */
package soldavio.notch;

import android.app.Activity;

public class DefaultNotch extends NotchHelper {
    public DefaultNotch(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getCutoutInsets() {
        int[] insets = {0, 0, 0, 0};
        return insets;
    }
}
