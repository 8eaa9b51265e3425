/*
 * Exercises the anti-addiction flow for visitor logins: the remaining-time tip at login, real-name
 * verification, and the per-minute heartbeat that ends a minor's session. The server's allowance
 * value sets the minutes left, and the tests advance the main looper in 61-second steps, watching
 * CountDownManager replace its timer to know a heartbeat ran. The helpers run in order:
 * visitorLogin leads to the tip, confirmTip dismisses it, and verifyAndPlayAMinute completes
 * verification and one heartbeat.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Looper;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import soldavio.dialog.CustomTipsDialog;
import soldavio.storage.SdkConfig;
import soldavio.util.CountDownManager;
import standin.StandInServer;

public class AntiAddictionTest extends SdkTestBase {

    /**
     * An 18-character ID whose birth date is twelve years and one day before today, so the holder
     * turned 12 yesterday and the realName event reports age 12.
     */
    private static final String MINOR_ID = "110101" + LocalDate.now().minusYears(12).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234";

    /** Init with anti-addiction on (server default) and the age notice off; a visitor logs in. */
    private void visitorLogin() {
        StandInServer.set("iscopyright", "0");
        initSdk();
        // The tests below depend on the server default leaving anti-addiction on.
        assertTrue(SdkConfig.antiAddictionEnabled);
        listenAccount();
        OKJOYSDK.getInstance().login(game);
        tap(awaitStarted(SoldaVioLoginActivity.class), "visitorButton");
    }

    /** Waits for the anti-addiction tip, checks its text and taps OK. */
    private static void confirmTip(String text) {
        // The tip can appear after the call returns, so wait until the newest dialog is a showing
        // CustomTipsDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomTipsDialog tip = (CustomTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, tip.contentTextView.getText().toString());
        tip.sureButton.performClick();
    }

    /**
     * The player verifies on the real-name screen shown at login; after one heartbeat no tip is
     * shown and nobody is logged out.
     */
    private void verifyAndPlayAMinute(String name, String idCard) {
        Activity realName = awaitStarted(SoldaVioRealNameActivity.class);
        type(realName, "nameEditText", name);
        type(realName, "idCardEditText", idCard);
        tap(realName, "sureButton");
        awaitEvent("login 10001 guest10001");
        CountDownManager heartbeat = CountDownManager.InstanceHolder.instance;
        // Holds the current timer so that a new instance proves a heartbeat completed and
        // restarted the countdown.
        CountDownTimer first = heartbeat.timer;
        // Sixty-one seconds covers one full minute of the countdown plus a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(() -> heartbeat.timer != first);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(events.contains("logout SDK注销成功"));
    }

    @Test
    public void minorGetsTheTimeTipAndHeartbeatsUntilForcedLogout() {
        // Two minutes allowed: the tip at login states 2, the first verified minute passes
        // quietly, and the second ends the session.
        StandInServer.set("allowance", "2");
        visitorLogin();
        confirmTip("您今日剩余游戏时间 2 分钟");
        verifyAndPlayAMinute("李四", MINOR_ID);
        assertTrue(events.contains("realName true false 12"));

        // The second minute uses up the allowance, so the used-up tip appears and confirming it
        // forces logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        confirmTip("今日游戏时间已用完");
        awaitEvent("logout SDK注销成功");
        // Logout stops the heartbeat and clears both the stored user and the login flag.
        assertNull(CountDownManager.InstanceHolder.instance.timer);
        assertNull(SoldaVioCurrentUserManager.getUser(app));
        assertFalse(SdkConfig.loggedIn);
    }

    @Test
    public void noTimeLeftAtLoginLogsOutUnlessAnAdultVerifies() {
        // Zero minutes: the used-up tip appears straight after the visitor button.
        StandInServer.set("allowance", "0");
        visitorLogin();
        confirmTip("今日游戏时间已用完");
        // Leaving real-name verification without submitting logs the visitor out, and no login
        // event is sent.
        tap(awaitStarted(SoldaVioRealNameActivity.class), "backButton");
        awaitEvent("logout SDK注销成功");
        assertFalse(events.contains("login 10001 guest10001"));
        assertNull(SoldaVioCurrentUserManager.getUser(app));

        // The same visitor logs in again; verifying with an adult ID lets the login through and
        // the next heartbeat leaves the session alone.
        events.clear();
        OKJOYSDK.getInstance().login(game);
        tap(awaitStarted(SoldaVioLoginActivity.class), "visitorButton");
        confirmTip("今日游戏时间已用完");
        verifyAndPlayAMinute("张三", ADULT_ID);
    }
}
