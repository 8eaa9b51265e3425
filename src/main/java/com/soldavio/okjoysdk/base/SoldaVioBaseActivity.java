/*
 * Base screen that loads a shared layout, registers itself on ActivityStack when created, and
 * ignores the hardware back key.
 */
package com.soldavio.okjoysdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import soldavio.activity.ActivityStack;
import soldavio.util.SoldaVioUtils;

/**
 * SoldaVioBaseActivity
 * 通用基础界面，并屏蔽设备的返回按钮
 */

public abstract class SoldaVioBaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SoldaVioUtils.getLayoutResId(this, "joy_activity_common_layout"));

        // The push happens after the layout is set, in every subclass that calls super.onCreate.
        ActivityStack.push(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Returning without calling super for the back key keeps the default back handling
            // from running, so the screen does not close from that key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
