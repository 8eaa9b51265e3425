/*
 * Base for per-vendor notch handling. create picks a subclass from the ROM brand, each subclass
 * supplies getCutoutInsets as {left, right, top, bottom}, and getSafeRect combines those insets
 * with the window's visible frame to give a safe drawing size. isNotFullscreen reads the decor
 * view's system UI flags, and subclasses may override it.
 */
package soldavio.notch;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import soldavio.util.SoldaVioUtils;

public abstract class NotchHelper {
    public Activity activity;

    public NotchHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 根据不同的手机厂商创建对应的刘海屏适配对象
     */
    public static NotchHelper create(Activity activity) {
        // Brands are tested in this order and the first match wins; unmatched ROMs get
        // DefaultNotch, whose insets are all zero.
        if (SoldaVioUtils.isRomBrand("EMUI")) {        /* 华为 */
            return new HuaweiNotch(activity);
        } else if (SoldaVioUtils.isRomBrand("OPPO")) { /* OPPO */
            return new OppoNotch(activity);
        } else if (SoldaVioUtils.isRomBrand("VIVO")) { /* VIVO */
            return new VivoNotch(activity);
        } else if (SoldaVioUtils.isRomBrand("MIUI")) { /* 小米 */
            return new MiuiNotch(activity);
        } else {
            return new DefaultNotch(activity);
        }
    }

    /**
     * 是否未开启全屏显示
     */
    public boolean isNotFullscreen() {
        int flags = this.activity.getWindow().getDecorView().getSystemUiVisibility();
        if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            return false;
        }
        return true;
    }

    /**
     * 返回异形屏四周的缩进尺寸，顺序依次是：左、右、上、下
     */
    public abstract int[] getCutoutInsets();

    /**
     * 返回异形屏适配后的安全显示区域大小
     */
    public Rect getSafeRect() {
        Rect outSafeRect = new Rect();
        Rect outScreenRect = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outScreenRect);

        int[] insets = getCutoutInsets();
        int insetLeft = insets[0];
        int insetRight = insets[1];
        int insetTop = insets[2];
        int insetBottom = insets[3];

        int screenWidth = outScreenRect.right - outScreenRect.left;
        int screenHeight = outScreenRect.bottom - outScreenRect.top;
        // Subclasses store right insets as zero or negative, so adding them shrinks the size: a
        // 1080-wide frame with left inset 80 gives 1000.
        int safeWidth = screenWidth + insetRight - insetLeft;
        int safeHeight = screenHeight + insetBottom - insetTop;

        // The rect is anchored at the origin; it carries only the safe size, not the left or top
        // offset.
        outSafeRect.left = 0;
        outSafeRect.right = safeWidth;
        outSafeRect.top = 0;
        outSafeRect.bottom = safeHeight;
        return outSafeRect;
    }
}
