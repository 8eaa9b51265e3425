/*
 * Drives the user center as a logged-in adult: binds a phone, changes the password through an SMS
 * code, unbinds the phone and closes the screen. Each step is checked in the screen's phone line
 * and in the locally stored user, and the codes are read back from StandInServer. A second test
 * shows that opening the center without a login fails at once and starts no screen.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkOpenUserCenterListener;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkOpenUserCenterCallBackModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioUserCenterActivity;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomCodeEditText;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

public class UserCenterTest extends SdkTestBase {

    /**
     * Must be "1" followed by ten digits, or the server's sms/send rejects it.
     */
    private static final String PHONE = "13800000002";

    private void listen() {
        OKJOYSDK.getInstance().setOpenUserCenterListener(new SoldaVioSdkOpenUserCenterListener() {
            @Override
            public void onSuccess(SoldaVioSdkOpenUserCenterCallBackModel model) {
                events.add("opened");
            }

            @Override
            public void onFailure(SoldaVioSdkOpenUserCenterCallBackModel model) {
                events.add("failure " + model.getMsg());
            }

            @Override
            public void onClosed(SoldaVioSdkOpenUserCenterCallBackModel model) {
                events.add("closed");
            }
        });
    }

    /** The phone line of the user center, or null while another page covers it. */
    private static String phoneLine(Activity center) {
        // The lookup runs on every call, so it sees whether the phone line is currently in the
        // view tree.
        TextView line = center.findViewById(center.getResources().getIdentifier("phoneTextView", "id", center.getPackageName()));
        return line == null ? null : line.getText().toString();
    }

    /** Waits out the last code's countdown, asks for a code of that type and types it in. */
    private static void enterCode(Activity page, String type) {
        // Moves the looper clock 60 s ahead so a countdown left by an earlier code request runs
        // out and the button is enabled again. The server checks code expiry against the real
        // clock, so its 300 s lifetime is not used up by this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Button codeButton = ((SoldaVioCustomCodeEditText) view(page, "codeEditText")).rightButton;
        assertTrue(codeButton.isEnabled());
        codeButton.performClick();
        // A disabled button is taken as the sign that the send went out; reading the code earlier
        // could return null.
        await(() -> !codeButton.isEnabled());
        // The type must be one of the server's SMS types, and each code is spent once it is used.
        type(page, "codeEditText", StandInServer.smsCode(PHONE, type));
    }

    @Test
    public void bindPhoneChangePasswordUnbindAndClose() {
        loginAdult();
        listen();
        OKJOYSDK.getInstance().openUserCenter(game);
        Activity center = awaitStarted(SoldaVioUserCenterActivity.class);
        assertEquals("手机号：未绑定", phoneLine(center));

        tap(center, "bindPhoneButton");
        type(center, "phoneEditText", PHONE);
        enterCode(center, "bind");
        tap(center, "nextButton");
        // Polled, because the bind answer arrives later on the main looper.
        await(() -> ("手机号：" + PHONE).equals(phoneLine(center)));
        assertEquals(PHONE, SoldaVioCurrentUserManager.getUser(app).getPhone());

        tap(center, "modifyPasswordButton");
        // The server accepts a password change only for the phone bound just above, with a code of
        // type "find".
        enterCode(center, "find");
        type(center, "pwdEditText", "secret99");
        type(center, "repwdEditText", "secret99");
        tap(center, "sureButton");
        // The phone line coming back means the password page has gone and the center shows again.
        await(() -> phoneLine(center) != null);
        assertEquals("secret99", SoldaVioCurrentUserManager.getUser(app).passWord);

        tap(center, "bindPhoneButton");
        enterCode(center, "unbind");
        tap(center, "nextButton");
        await(() -> "手机号：未绑定".equals(phoneLine(center)));
        // After unbinding, the server stores the empty string rather than null, and the local user
        // follows it.
        assertEquals("", SoldaVioCurrentUserManager.getUser(app).getPhone());

        tap(center, "backButton");
        assertTrue(center.isFinishing());
        // Exactly two events in this order; any extra failure or a second "opened" fails the test.
        assertEquals(List.of("opened", "closed"), events);
    }

    @Test
    public void userCenterNeedsLogin() {
        listen();
        OKJOYSDK.getInstance().openUserCenter(game);
        // Checked with no await, so the failure must be delivered during the openUserCenter call
        // itself.
        assertEquals(List.of("failure SDK未登录"), events);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
