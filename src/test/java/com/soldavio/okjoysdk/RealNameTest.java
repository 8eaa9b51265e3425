/*
 * Covers real-name verification reached two ways: forced at visitor login, and from the user
 * center after an unverified visitor login. visitorLogin sets the server flags, starts the SDK
 * with account listeners and taps the visitor button, returning the real-name screen. The tests
 * then type a name and ID and check the reported event, the stored user's verified flag and what
 * the screens show.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioUserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

import soldavio.dialog.CustomTipsDialog;
import standin.StandInServer;

public class RealNameTest extends SdkTestBase {

    /**
     * The ID's birth segment is today minus 12 years and 1 day in yyyyMMdd form, so the holder is
     * always exactly 12, the age the user-center test expects.
     */
    private static final String MINOR_ID = "110101" + LocalDate.now().minusYears(12).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234";

    /** Init with the age notice and anti-addiction off, listeners set, visitor login tapped. */
    private SoldaVioRealNameActivity visitorLogin() {
        StandInServer.set("iscopyright", "0");
        StandInServer.set("isantiaddiction", "0");
        initSdk();
        listenAccount();
        OKJOYSDK.getInstance().login(game);
        tap(awaitStarted(SoldaVioLoginActivity.class), "visitorButton");
        return awaitStarted(SoldaVioRealNameActivity.class);
    }

    @Test
    public void forcedRealNameAtLoginHasNoWayBack() {
        // With realNameForced on, the back button is hidden so login cannot skip verification.
        StandInServer.set("realNameForced", "true");
        Activity screen = visitorLogin();
        assertEquals(View.GONE, view(screen, "backButton").getVisibility());
        type(screen, "nameEditText", "张三");
        type(screen, "idCardEditText", ADULT_ID);
        tap(screen, "sureButton");
        awaitEvent("login 10001 guest10001");
        assertTrue(screen.isFinishing());
        // The expected age is the whole years elapsed since the fixed birth date in the code, the
        // one the test expects the SDK to read from ADULT_ID.
        int age = Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears();
        assertTrue(events.contains("realName true true " + age));
        assertTrue(SoldaVioCurrentUserManager.getUser(app).isReal());
    }

    @Test
    public void userCenterVerificationRejectsABadIdAndReportsAMinor() {
        // Backing out gives an unverified visitor, who must then verify from the user center.
        tap(visitorLogin(), "backButton");
        awaitEvent("login 10001 guest10001");
        events.clear();
        OKJOYSDK.getInstance().openUserCenter(game);
        Activity center = awaitStarted(SoldaVioUserCenterActivity.class);
        tap(center, "realNameButton");
        type(center, "nameEditText", "李四");
        // The birth segment of this ID is not a real calendar day, so it is rejected with a tip
        // and nothing is reported.
        type(center, "idCardEditText", "110101201302301234");
        tap(center, "sureButton");
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("身份证号码无效", ((CustomTipsDialog) ShadowDialog.getLatestDialog()).contentTextView.getText().toString());
        ((CustomTipsDialog) ShadowDialog.getLatestDialog()).sureButton.performClick();
        assertTrue(events.isEmpty());
        assertFalse(SoldaVioCurrentUserManager.getUser(app).isReal());

        // Only the ID is retyped; the name typed earlier is kept.
        type(center, "idCardEditText", MINOR_ID);
        tap(center, "sureButton");
        // The event reports age 12 from MINOR_ID, and the user center then shows verified and
        // hides its button.
        awaitEvent("realName true false 12");
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("实名认证：已实名", this.<android.widget.TextView>view(center, "realNameTextView").getText().toString());
        assertEquals(View.GONE, view(center, "realNameButton").getVisibility());
    }
}
