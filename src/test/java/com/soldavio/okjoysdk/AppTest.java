/*
 * Checks SDK behaviour tied to the Android application and activity lifecycle: library setup at
 * application start, the log switch, and the age-rating badge window managed by
 * SoldaVioAgeFloatViewService. loginShowsBadge is the shared setup; the badge view is a static
 * field on the service, so tests read and null-check it there. The badge tests then close it
 * explicitly or end the game activity and follow the service through stop and unbind.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bun.miitmdid.core.JLibrary;
import com.qiyukf.unicorn.api.Unicorn;
import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;
import com.soldavio.okjoysdk.rightAge.SoldaVioAgeFloatManager;
import com.soldavio.okjoysdk.rightAge.SoldaVioAgeFloatViewService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;


public class AppTest extends SdkTestBase {

    @Test
    public void applicationStartInitsOaidLibraryAndCustomerService() {
        // Robolectric creates the manifest's application class, so its setup has already run when
        // the test starts.
        assertTrue(app instanceof SoldaVioSdkApplication);
        assertTrue(JLibrary.isInited());
        assertTrue(Unicorn.isInit());
        assertNotNull(SoldaVioSdkApplication.getAppContext());
    }

    @Test
    public void setLogOpenSwitchesSdkLog() {
        OKJOYSDK.getInstance().setLogOpen(true);
        OKJOYSDK.getInstance().onResume(game);
        // Logging is switched off before onPause, so only the onResume call writes to the
        // game_sdk_log tag.
        OKJOYSDK.getInstance().setLogOpen(false);
        OKJOYSDK.getInstance().onPause(game);
        assertEquals(1, ShadowLog.getLogsForTag("game_sdk_log").size());
        assertEquals("调用生命周期接口 onResume", ShadowLog.getLogsForTag("game_sdk_log").get(0).msg);
    }

    /** With the age rating on, login shows the badge on the game. */
    private View loginShowsBadge() {
        initSdk();
        OKJOYSDK.getInstance().login(game);
        // The badge appears after login returns, so wait for it.
        await(() -> SoldaVioAgeFloatViewService.ageFloatWindowView != null);
        View badge = SoldaVioAgeFloatViewService.ageFloatWindowView;
        // Attached means it was actually added to a window, not just inflated.
        assertTrue(badge.isAttachedToWindow());
        return badge;
    }

    @Test
    public void closeRightAgeFloatDialogRemovesBadge() {
        View badge = loginShowsBadge();
        OKJOYSDK.getInstance().closeRightAgeFloatDialog(game);
        // Runs pending main-thread tasks so the close has taken effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SoldaVioAgeFloatViewService.ageFloatWindowView);
        assertFalse(badge.isAttachedToWindow());

        // Started again on another game screen, the badge joins that screen's window.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Init and login with the new activity; the badge's layout params must then carry that
        // activity's window token.
        OKJOYSDK.getInstance().init(next, new SoldaVioSdkInitModel());
        OKJOYSDK.getInstance().login(next);
        await(() -> SoldaVioAgeFloatViewService.ageFloatWindowView != null);
        assertSame(next.getWindow().getAttributes().token, SoldaVioAgeFloatViewService.smallWindowParams.token);
    }

    @Test
    public void onDestroyStopsAndUnbindsBadgeService() {
        loginShowsBadge();
        SoldaVioAgeFloatManager floats = SoldaVioAgeFloatManager.getInstance();
        OKJOYSDK.getInstance().onDestroy(game);
        // onDestroy must both stop the service and unbind the manager's connection.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(SoldaVioAgeFloatViewService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(floats.mServiceConnection));
        // Stopped and unbound, the system destroys the service.
        floats.getmService().onDestroy();
        assertNull(SoldaVioAgeFloatViewService.ageFloatWindowView);
    }
}
