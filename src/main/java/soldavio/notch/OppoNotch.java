/*
 * Handles OPPO devices that report the com.oppo.feature.screen.heteromorphism system feature.
 * Insets use a fixed 80 pixels: on the left in rotation 90, on the right as a negative value in
 * rotation 270, and none in portrait.
 */
package soldavio.notch;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public class OppoNotch extends NotchHelper {
    public OppoNotch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isNotFullscreen() {
        WindowManager manager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        int screenRotation = manager.getDefaultDisplay().getRotation();
        // In portrait on such devices the window is reported as not fullscreen whatever its flags;
        // all other cases use the base flag check.
        if (screenRotation == Surface.ROTATION_0) {
            if (this.activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                return true;
            }
        }
        return super.isNotFullscreen();
    }

    @Override
    public int[] getCutoutInsets() {
        int[] insets = {0, 0, 0, 0};
        if (this.activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            WindowManager manager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
            int screenRotation = manager.getDefaultDisplay().getRotation();
            int width = 80;
            switch (screenRotation) {
                case Surface.ROTATION_0:    /* 竖屏 */
                    break;
                case Surface.ROTATION_90:   /* 横屏--刘海在左 */
                    insets[0] = width;
                    break;
                case Surface.ROTATION_180:
                    break;
                case Surface.ROTATION_270:  /* 横屏--刘海在右 */
                    // Negative so that getSafeRect, which adds the right inset, subtracts 80 from
                    // the width.
                    insets[1] = -width;
                    break;
            }
        }
        return insets;
    }
}
