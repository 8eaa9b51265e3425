/*
 * Reports notch cutout insets for EMUI devices by querying the HwNotchSizeUtil class through
 * reflection. getCutoutInsets first asks hasNotch, then reads the notch height from getNotchSize.
 * It applies that height only if isNotchSupported finds the android.notch_support meta-data flag
 * set at app or activity level, and the side it lands on depends on the display rotation. Every
 * reflection failure is logged and yields the neutral value (false or a zero size), so the insets
 * fall back to all zeros.
 */
package soldavio.notch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

import soldavio.util.SoldaVioUtils;

public class HuaweiNotch extends NotchHelper {
    public HuaweiNotch(Activity activity) {
        super(activity);
    }

    /**
     * 是否为刘海屏
     */
    public boolean hasNotch() {
        boolean hasNotch = false;
        try {
            ClassLoader classLoader = this.activity.getClassLoader();
            Class cls = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method methodHasNotchInScreen = cls.getMethod("hasNotchInScreen");
            // Any failure to load, find or call the method is caught below and leaves hasNotch
            // false.
            hasNotch = (boolean) methodHasNotchInScreen.invoke(cls);
        } catch (ClassNotFoundException e) {
            Log.e("test", "HwNotchSizeUtil ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return hasNotch;
        }
    }

    /**
     * 是否开启了刘海屏支持
     */
    public boolean isNotchSupported() {
        // App-level meta-data is read first, with Boolean.FALSE passed as the default; a true
        // value there skips the activity lookup.
        if (SoldaVioUtils.getMetaData(this.activity, "android.notch_support", Boolean.FALSE).booleanValue()) {
            return true;
        }
        /* 再从当前Activity的meta-data中读取 */
        Bundle metaData = null;
        try {
            metaData = this.activity.getPackageManager()
                    .getActivityInfo(this.activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }
        // metaData is null when the activity declares no meta-data or the lookup above failed; the
        // key must be present and true.
        return metaData != null && metaData.containsKey("android.notch_support")
                && metaData.getBoolean("android.notch_support");
    }

    /**
     * 返回刘海尺寸，顺序依次是：宽、高
     */
    private int[] getNotchSize() {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = this.activity.getClassLoader();
            Class cls = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method methodGetNotchSize = cls.getMethod("getNotchSize");
            // On failure ret keeps {0, 0}, so getCutoutInsets reads index 1 as a zero height and
            // every inset stays zero.
            ret = (int[]) methodGetNotchSize.invoke(cls);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 返回刘海屏四周的缩进尺寸，顺序依次是：左、右、上、下
     */
    @Override
    public int[] getCutoutInsets() {
        int[] insets = {0, 0, 0, 0};
        if (hasNotch()) {
            WindowManager manager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
            int screenRotation = manager.getDefaultDisplay().getRotation();
            int notchHeight = getNotchSize()[1];
            if (isNotchSupported()) {
                switch (screenRotation) {
                    case Surface.ROTATION_0:    /* 竖屏 */
                        // isNotFullscreen() == false means SYSTEM_UI_FLAG_FULLSCREEN is set, so
                        // the top inset is applied only in fullscreen portrait.
                        if (this.isNotFullscreen() == false) {
                            insets[2] = notchHeight;
                        }
                        break;
                    case Surface.ROTATION_90:   /* 横屏--横屏时刘海在左侧 */
                        insets[0] = notchHeight;
                        break;
                    // Rotations 180 and 270 leave every inset at zero.
                    case Surface.ROTATION_180:
                        break;
                    case Surface.ROTATION_270:
                        break;
                }
            }
        }
        return insets;
    }
}
