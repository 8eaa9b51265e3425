/*
 * Computes cutout insets for MIUI devices from the ro.miui.notch system property, read through
 * reflection on android.os.SystemProperties. When the property is 1, a fixed 89-pixel notch size
 * is placed on the side that matches the display rotation. It is applied only if the notch.config
 * meta-data string opts into that orientation; otherwise all four insets stay zero.
 */
package soldavio.notch;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import soldavio.util.SoldaVioUtils;

public class MiuiNotch extends NotchHelper {
    public MiuiNotch(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getCutoutInsets() {
        int[] insets = {0, 0, 0, 0};
        Integer miuiNotchFlag;

        /* 读取系统属性 ro.miui.notch */
        try {
            Class cls = this.activity.getClassLoader().loadClass("android.os.SystemProperties");
            // Calls SystemProperties.getInt with 0 as the default, so an unset property also reads
            // as 0.
            miuiNotchFlag = (Integer) cls
                    .getMethod("getInt", new Class[]{String.class, Integer.TYPE})
                    .invoke(cls, new Object[]{new String("ro.miui.notch"), Integer.valueOf(0)});
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException propagates to the caller; every other reflection failure is
            // treated as no notch.
            throw e;
        } catch (Exception e2) {
            miuiNotchFlag = 0;
        }

        boolean isMiuiNotchEnabled = miuiNotchFlag == 1;
        if (isMiuiNotchEnabled) {
            WindowManager manager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
            int screenRotation = manager.getDefaultDisplay().getRotation();
            int notchWidth = 89;
            switch (screenRotation) {
                case Surface.ROTATION_0:    /* 竖屏 */
                    String configPortrait = SoldaVioUtils.getMetaData(this.activity, "notch.config", "none");
                    // This is a substring check, so a value such as "portrait|landscape" enables
                    // both orientations, while the "none" default enables neither.
                    if (configPortrait.contains("portrait")) {
                        /* 竖屏cutout位于顶部 */
                        if (this.isNotFullscreen() == false) {
                            insets[2] = notchWidth;
                        }
                    }
                    break;
                case Surface.ROTATION_90:   /* 横屏--刘海在左 */
                    String configLandscape = SoldaVioUtils.getMetaData(this.activity, "notch.config", "none");
                    if (configLandscape.contains("landscape")) {
                        insets[0] = notchWidth;
                    }
                    break;
                case Surface.ROTATION_180:
                    break;
                case Surface.ROTATION_270:  /* 横屏--刘海在右 */
                    String configLandscape2 = SoldaVioUtils.getMetaData(this.activity, "notch.config", "none");
                    if (configLandscape2.contains("landscape")) {
                        // Stored negative because getSafeRect adds the right inset: a 1080-wide
                        // frame gives a safe width of 1080 - 89 = 991.
                        insets[1] = -notchWidth;
                    }
                    break;
            }
        }
        return insets;
    }
}
