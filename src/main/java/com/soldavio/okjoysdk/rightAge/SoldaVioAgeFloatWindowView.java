/*
 * Floating badge view: a ConstraintLayout holding one clickable ImageView that starts with the
 * eight-plus drawable and can be switched to another drawable by name. Clicks go to the registered
 * listener, if one is set. The view's size is stored in static fields that the service reads to
 * size the window. It also keeps the notch helper's safe area rectangle, refreshed on
 * configuration changes, for positioning.
 */
package com.soldavio.okjoysdk.rightAge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import soldavio.notch.NotchHelper;
import soldavio.util.SoldaVioUtils;

public class SoldaVioAgeFloatWindowView extends ConstraintLayout {

    public NotchHelper notchHelper;
    public Rect windowSafeAreaRect;

    public Activity mActivity;

    public ImageView imageView;
    public WindowManager.LayoutParams mLayoutParams;

    /** 悬浮窗的高度 */
    public static int viewHeight = 0;

    /** 悬浮窗的宽度 */
    public static int viewWidth = 0;

    public String imageResName;

    public SoldaVioAgeFloatWindowView(Activity context) {
        super(context);
        mActivity = context;
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        imageView = new ImageView(mActivity);
        // The image is 50 by 64 dp, converted to pixels with dipToPx.
        int width = SoldaVioUtils.dipToPx(mActivity, 50);
        int height = SoldaVioUtils.dipToPx(mActivity, 64);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        // Drawables are looked up by resource name at runtime. This default is replaced when
        // setImageResName gets a non-empty name.
        int  resId = SoldaVioUtils.getDrawableResId(mActivity, "joy_age_eight_plus");
        imageView.setBackgroundResource(resId);
        addView(imageView, params);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is set does nothing.
                if(onListener != null){
                    onListener.onClick();
                }
            }
        });

        // Both size fields are static, so each new badge overwrites them. The service reads them
        // right after constructing a view to size its window.
        viewWidth = width;
        viewHeight = height;
        if(mLayoutParams != null){
            mLayoutParams.width = viewWidth;
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowManager.updateViewLayout(SoldaVioAgeFloatWindowView.this, mLayoutParams);
        }

        // Captured during construction because the service reads it straight away to set the
        // window's x offset.
        notchHelper = NotchHelper.create(mActivity);
        windowSafeAreaRect = notchHelper.getSafeRect();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the safe area after a configuration change. The window's existing layout
        // parameters are not updated here.
        windowSafeAreaRect = notchHelper.getSafeRect();
    }

    public Rect getWindowSafeAreaRect() {
        return windowSafeAreaRect;
    }

    public WindowManager.LayoutParams getmLayoutParams() {
        return mLayoutParams;
    }

    public void setmLayoutParams(WindowManager.LayoutParams mLayoutParams) {
        this.mLayoutParams = mLayoutParams;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        setAlpha(1f);
    }

    public void setImageResName(String imageResName) {
        this.imageResName = imageResName;

        // A null or empty name keeps the current drawable and only records the name.
        if(!TextUtils.isEmpty(imageResName)){
            int  resId = SoldaVioUtils.getDrawableResId(mActivity, imageResName);
            imageView.setBackgroundResource(resId);
        }
    }

    public void setOnListener(SoldaVioAgeFloatWindowViewOnListener onListener) {
        this.onListener = onListener;
    }

    public SoldaVioAgeFloatWindowViewOnListener onListener;

    public interface SoldaVioAgeFloatWindowViewOnListener{
        void onClick();
    }
}
