/*
 * Walks the login flows end to end: visitor, SMS code, account and password, stored-token login,
 * login before init, failures and logout. Tests drive the screens by view ID through type and tap,
 * and read results from events, toasts and the welcome banner dialog. Most flows go through
 * openLoginScreen so that only the login screens appear; after a code or visitor login the
 * real-name screen opens, and its outcome sets the flags and age in the realName event.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.qiyukf.unicorn.api.Unicorn;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;
import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;
import com.soldavio.okjoysdk.rightAge.SoldaVioAgeFloatViewService;
import com.soldavio.okjoysdk.rightAge.SoldaVioRightAgeManager;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioUserCenterActivity;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomCodeEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

import soldavio.dialog.LoginSuccessBannerDialog;
import soldavio.storage.SdkConfig;
import standin.StandInServer;

public class LoginTest extends SdkTestBase {

    private static final String PHONE = "13800000001";
    /**
     * Whole years since the birth date in the code; adult verification reports this age in the
     * realName event.
     */
    private static final int ADULT_AGE = Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears();

    /** Init with the age notice and anti-addiction off, listeners set, login called. */
    private SoldaVioLoginActivity openLoginScreen() {
        StandInServer.set("iscopyright", "0");
        StandInServer.set("isantiaddiction", "0");
        listenAccount();
        initSdk();
        OKJOYSDK.getInstance().login(game);
        return awaitStarted(SoldaVioLoginActivity.class);
    }

    /** The player asks for a login code and lands on the code page. */
    private void requestCode(Activity screen) {
        type(screen, "phoneEditText", PHONE);
        tap(screen, "codeButton");
        // The code page appears only after the request, so wait until its field exists.
        await(() -> screen.findViewById(screen.getResources().getIdentifier("codeEditText", "id", screen.getPackageName())) != null);
    }

    private void verifyAdult() {
        Activity realName = awaitStarted(SoldaVioRealNameActivity.class);
        type(realName, "nameEditText", "张三");
        type(realName, "idCardEditText", ADULT_ID);
        tap(realName, "sureButton");
    }

    private static String banner() {
        // Keeps the text of the last banner shown, or null if none appeared.
        String text = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoginSuccessBannerDialog) {
                text = ((LoginSuccessBannerDialog) dialog).messageView.getText().toString();
            }
        }
        return text;
    }

    private void drainStarted() {
        // Empties Robolectric's started-activity queue so that later checks see only activities
        // started afterwards.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // discard
        }
    }

    @Test
    public void ageNoticeAndBadgeThenVisitorLogin() {
        StandInServer.set("isantiaddiction", "0");
        listenAccount();
        initSdk();
        OKJOYSDK.getInstance().login(game);
        // With default server settings the age notice is on: it shows, together with the badge,
        // before the login screen.
        await(() -> SoldaVioRightAgeManager.tipsDialog != null && SoldaVioRightAgeManager.tipsDialog.isShowing());
        assertNotNull(SoldaVioAgeFloatViewService.ageFloatWindowView);
        assertTrue(SoldaVioAgeFloatViewService.ageFloatWindowView.isAttachedToWindow());
        // Only the end of the notice text is checked.
        assertTrue(SoldaVioRightAgeManager.tipsDialog.contentTextView.getText().toString().endsWith("不得超过400元人民币。"));
        // Confirming the notice lets the login screen start.
        SoldaVioRightAgeManager.tipsDialog.sureButton.performClick();

        tap(awaitStarted(SoldaVioLoginActivity.class), "visitorButton");
        // Backing out of real-name verification still completes the visitor login, reported as
        // unverified with age 0.
        tap(awaitStarted(SoldaVioRealNameActivity.class), "backButton");
        awaitEvent("login 10001 guest10001");
        assertTrue(events.contains("realName false false 0"));
        assertEquals("guest10001，登录成功！", banner());
        assertEquals("10001", SoldaVioCurrentUserManager.getUser(app).getUserId());
    }

    /** The player logs in with the SMS code sent to PHONE and verifies as an adult. */
    private void phoneLoginAsAdult() {
        Activity screen = openLoginScreen();
        requestCode(screen);
        // Reads the code the server recorded for PHONE under the free scene.
        type(screen, "codeEditText", StandInServer.smsCode(PHONE, "free"));
        tap(screen, "nextButton");
        verifyAdult();
        awaitEvent("login 10001 " + PHONE);
    }

    @Test
    public void phoneCodeLogin() {
        phoneLoginAsAdult();
        // First phone login: a verified adult, and the first-login banner text.
        assertTrue(events.contains("realName true true " + ADULT_AGE));
        assertEquals(PHONE + "，登录成功！", banner());
    }

    @Test
    public void accountLoginWithThePasswordSetInTheUserCenter() {
        phoneLoginAsAdult();

        OKJOYSDK.getInstance().openUserCenter(game);
        Activity center = awaitStarted(SoldaVioUserCenterActivity.class);
        tap(center, "modifyPasswordButton");
        ((SoldaVioCustomCodeEditText) view(center, "codeEditText")).rightButton.performClick();
        // The code is sent after the tap returns, so wait for it before typing.
        await(() -> StandInServer.smsCode(PHONE, "find") != null);
        type(center, "codeEditText", StandInServer.smsCode(PHONE, "find"));
        type(center, "pwdEditText", "secret88");
        type(center, "repwdEditText", "secret88");
        tap(center, "sureButton");
        await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Logout clears the stored user, so the next login shows the login screen again.
        OKJOYSDK.getInstance().logout(game);
        events.clear();
        OKJOYSDK.getInstance().login(game);
        Activity again = awaitStarted(SoldaVioLoginActivity.class);
        tap(again, "accountButton");
        type(again, "accountEditText", PHONE);
        type(again, "passwordEditText", "secret88");
        tap(again, "loginButton");
        awaitEvent("login 10001 " + PHONE);
        assertTrue(events.contains("realName true true " + ADULT_AGE));
        // A returning account gets a different banner text from the first login.
        assertEquals(PHONE + "，欢迎回来！", banner());
    }

    @Test
    public void secondLoginUsesTheStoredToken() {
        listenAccount();
        SoldaVioSdkLoginCallBackModel first = loginAdult();
        listenAccount();
        // Clears activities started during the first login so the final check sees only new ones.
        drainStarted();
        events.clear();
        // A stored token is present, so login completes without starting any screen.
        OKJOYSDK.getInstance().login(game);
        awaitEvent("login " + first.getUserId() + " " + first.getUserName());
        assertTrue(events.contains("realName true true " + ADULT_AGE));
        assertEquals(first.getUserName() + "，欢迎回来！", banner());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginBeforeInitRunsOnceInitSucceeds() {
        StandInServer.set("iscopyright", "0");
        listenAccount();
        // Called before init, so nothing starts yet and the request is held.
        OKJOYSDK.getInstance().login(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        initSdk();
        // Init success runs the held login, which opens the login screen.
        awaitStarted(SoldaVioLoginActivity.class);
    }

    @Test
    public void wrongCodeWrongOrShortPasswordKeepTheLoginScreen() {
        Activity screen = openLoginScreen();
        requestCode(screen);
        String code = StandInServer.smsCode(PHONE, "free");
        // Picks a code that cannot equal the real one.
        type(screen, "codeEditText", code.equals("000000") ? "111111" : "000000");
        tap(screen, "nextButton");
        awaitEvent("failed 验证码错误");
        assertEquals("手机验证码登录失败：验证码错误", ShadowToast.getTextOfLatestToast());

        tap(screen, "backButton");
        tap(screen, "accountButton");
        type(screen, "accountEditText", PHONE);
        // Five characters is rejected locally with a toast.
        type(screen, "passwordEditText", "12345");
        tap(screen, "loginButton");
        assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
        // A password long enough but wrong reaches the server and fails.
        type(screen, "passwordEditText", "wrongpass");
        tap(screen, "loginButton");
        awaitEvent("failed 账号或密码错误");
        // Failures leave the login screen open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void failedTokenLoginReopensTheLoginScreen() {
        loginAdult();
        SoldaVioUserModel stored = SoldaVioCurrentUserManager.getUser(app);
        // Replaces the stored token with one the server rejects.
        stored.setToken("expired");
        SoldaVioCurrentUserManager.saveUser(app, stored);
        listenAccount();
        drainStarted();
        events.clear();
        OKJOYSDK.getInstance().login(game);
        awaitStarted(SoldaVioLoginActivity.class);
        // The rejected token sends the player back to the login screen with a toast, and no
        // listener event is sent.
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }

    @Test
    public void logoutForgetsTheUserAndTheCustomerServiceSession() {
        loginAdult();
        listenAccount();
        OKJOYSDK.getInstance().openUserCenter(game);
        Activity center = awaitStarted(SoldaVioUserCenterActivity.class);
        tap(center, "helpButton");
        // Opening customer service while logged in attaches user info to the session.
        tap(center, "customServiceButton");
        await(() -> Unicorn.getUserInfo() != null);

        OKJOYSDK.getInstance().logout(game);
        // Exactly one logout event is sent.
        assertEquals("[logout SDK注销成功]", events.toString());
        assertNull(SoldaVioCurrentUserManager.getUser(app));
        assertFalse(SdkConfig.loggedIn);
        // Logout also clears the customer-service user info.
        assertNull(Unicorn.getUserInfo());

        // A null activity fails with its own event, which follows the earlier logout event.
        OKJOYSDK.getInstance().logout(null);
        assertEquals("logout failed 注销接口 activity 不能为空", events.get(1));
    }
}
