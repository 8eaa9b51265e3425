/*
 * Bound service that places the age badge as a floating window over the current activity. The
 * badge view and its layout parameters live in static fields, so every instance of the service
 * shares one badge. show either reveals the existing badge or builds and adds one for the SDK's
 * current activity. hide removes the badge from the window manager and clears the reference, so
 * the next show builds a fresh view.
 */
package com.soldavio.okjoysdk.rightAge;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;

import soldavio.util.SoldaVioUtils;

public class SoldaVioAgeFloatViewService extends Service {

    public static SoldaVioAgeFloatWindowView ageFloatWindowView;
    public static WindowManager.LayoutParams smallWindowParams;

    public static SoldaVioAgeFloatWindowView getAgeFloatWindowView() {
        return ageFloatWindowView;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SoldaVioAgeFloatViewServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseView();
    }

    public class SoldaVioAgeFloatViewServiceBinder extends Binder{
        public SoldaVioAgeFloatViewService getService(){
            return SoldaVioAgeFloatViewService.this;
        }
    }

    /**
     * Only drops the static reference. Removing the view from the window manager is done by hide.
     */
    private void releaseView(){
        if(ageFloatWindowView != null){
            ageFloatWindowView = null;
        }
    }

    /**
     * Does nothing if a badge already exists. The layout parameters are built only once and reused
     * for later badges, so their size and offset come from the first view.
     */
    public void createSmallWindow(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        if(ageFloatWindowView == null){
            ageFloatWindowView = new SoldaVioAgeFloatWindowView(activity);
            if(smallWindowParams == null){
                smallWindowParams = new WindowManager.LayoutParams();
                smallWindowParams.format = PixelFormat.RGBA_8888;
                // FLAG_NOT_FOCUSABLE leaves key input with the activity underneath.
                smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                smallWindowParams.gravity = Gravity.RIGHT | Gravity.TOP;
                Rect safeRect = ageFloatWindowView.getWindowSafeAreaRect();
                // With RIGHT gravity, x counts inward from the right edge, so safeRect.left
                // becomes the gap from the right side. y places the badge 40 dp below the top.
                smallWindowParams.x = safeRect.left;
                smallWindowParams.y = SoldaVioUtils.dipToPx(activity, 40);
                smallWindowParams.width = ageFloatWindowView.viewWidth;
                smallWindowParams.height = ageFloatWindowView.viewHeight;
            }
            ageFloatWindowView.setmLayoutParams(smallWindowParams);
            // The window manager fills in the token of the activity the badge is now added to.
            smallWindowParams.token = null;
            windowManager.addView(ageFloatWindowView, smallWindowParams);
        }
    }

    public void show() {
        if(ageFloatWindowView != null){
            ageFloatWindowView.show();
        }else{
            Activity activity = OKJOYSDK.getInstance().getmActivity();
            createSmallWindow(activity);
        }
    }

    public void hide() {
        if(ageFloatWindowView != null){
            WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(ageFloatWindowView);
            ageFloatWindowView = null;
        }
    }
}
