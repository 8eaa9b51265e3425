/*
 * Handles vivo devices by asking the com.util.FtFeature class, through reflection, whether a
 * feature flag is supported; that answer gates both overridden methods. When the flag is
 * supported, getCutoutInsets places a 27 dp width on the left in rotation 90, or on the right as a
 * negative value in rotation 270. In the same case isNotFullscreen reports true in portrait.
 */
package soldavio.notch;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

import soldavio.util.SoldaVioUtils;

public class VivoNotch extends NotchHelper {
    public VivoNotch(Activity activity) {
        super(activity);
    }

    public boolean isFeatureSupported() {
        boolean hasNotch = false;
        try {
            ClassLoader classLoader = this.activity.getClassLoader();
            Class cls = classLoader.loadClass("com.util.FtFeature");
            Method methodIsFeatureSupport = cls.getMethod("isFeatureSupport", int.class);
            // The method is invoked with the flag 0x00000020; any load, lookup or call failure is
            // caught and leaves the result false.
            hasNotch = (boolean) methodIsFeatureSupport.invoke(cls, 0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e("test", "FtFeature ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "isFeatureSupport NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "isFeatureSupport Exception");
        } finally {
            return hasNotch;
        }
    }

    @Override
    public boolean isNotFullscreen() {
        WindowManager manager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        int screenRotation = manager.getDefaultDisplay().getRotation();
        // Each call repeats the reflection lookup; in portrait with the feature present, the
        // window counts as not fullscreen regardless of its flags.
        if (this.isFeatureSupported() && screenRotation == Surface.ROTATION_0) {
            return true;
        }
        return super.isNotFullscreen();
    }

    @Override
    public int[] getCutoutInsets() {
        int[] insets = {0, 0, 0, 0};
        if (this.isFeatureSupported()) {
            WindowManager manager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
            int screenRotation = manager.getDefaultDisplay().getRotation();
            // The 27 goes through SoldaVioUtils.dipToPx, and the result is used as the inset in
            // pixels.
            int notchWidth = SoldaVioUtils.dipToPx(this.activity, 27.0f);
            switch (screenRotation) {
                case Surface.ROTATION_0:    /* 竖屏 */
                    break;
                case Surface.ROTATION_90:   /* 横屏-刘海在左侧 */
                    insets[0] = notchWidth;
                    break;
                case Surface.ROTATION_180:
                    break;
                case Surface.ROTATION_270:  /* 横屏-刘海在右侧 */
                    // Negated because getSafeRect adds the right inset, so the width shrinks by
                    // the converted amount.
                    insets[1] = -notchWidth;
                    break;
            }
        }
        return insets;
    }
}
