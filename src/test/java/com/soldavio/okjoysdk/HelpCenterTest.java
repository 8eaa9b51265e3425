/*
 * Checks the help screen reached from the user center or the login screen: opening customer
 * service with the player's details, and showing the agreement and policy pages. openHelpCenter
 * returns the user-center activity because the help pages live inside it, and assertPage waits for
 * a ProtocolFragment in its content frame before reading the title and the WebView's last loaded
 * address.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioUserCenterActivity;

import org.junit.Test;


import soldavio.login.ProtocolFragment;
import standin.StandInServer;

public class HelpCenterTest extends SdkTestBase {

    private Activity openHelpCenter() {
        OKJOYSDK.getInstance().openUserCenter(game);
        Activity center = awaitStarted(SoldaVioUserCenterActivity.class);
        tap(center, "helpButton");
        return center;
    }

    private static void assertPage(Activity screen, String title, String url) {
        // The fragment is not in place the moment the button is tapped, so the check waits rather
        // than asserting at once.
        await(() -> screen.getFragmentManager().findFragmentById(
                screen.getResources().getIdentifier("contentFrame", "id", screen.getPackageName())) instanceof ProtocolFragment);
        assertEquals(title, ((TextView) view(screen, "titleTextView")).getText().toString());
        assertEquals(url, shadowOf((WebView) view(screen, "webView")).getLastLoadedUrl());
    }

    @Test
    public void customerServiceGetsTheUserAndTotalPay() throws Exception {
        String userId = loginAdult().getUserId();
        // A paid order gives the customer-service data a non-zero total pay.
        PayTest.placeOrder(this, "g1");
        StandInServer.markPaid(StandInServer.orderCno("g1"));

        tap(openHelpCenter(), "customServiceButton");
        // Customer service opens only after the user data has been gathered, so wait for its
        // title.
        await(() -> "客服".equals(Unicorn.getOpenedTitle()));
        assertEquals(userId, Unicorn.getUserInfo().userId);
        String info = Unicorn.getUserInfo().data;
        // The data is a string of single-quoted entries: the real name is sent hidden, and the
        // account and total pay as labelled values.
        assertTrue(info, info.contains("{'key':'real_name', 'value':'张三', 'hidden':true}"));
        assertTrue(info, info.contains("'label':'账号', 'value':'guest10001'"));
        assertTrue(info, info.contains("'label':'充值总额', 'value':'6.00'"));
    }

    @Test
    public void customerServiceWithoutStoredUserOpensDirectly() throws Exception {
        // No login has happened, so there is no stored user to describe.
        StandInServer.set("iscopyright", "0");
        initSdk();
        OKJOYSDK.getInstance().login(game);
        Activity login = awaitStarted(SoldaVioLoginActivity.class);
        tap(login, "helpButton");
        tap(login, "customServiceButton");
        // Without a user, the service opens during the tap, with no user info attached.
        assertEquals("客服", Unicorn.getOpenedTitle());
        assertNull(Unicorn.getUserInfo());
    }

    @Test
    public void agreementAndPolicyShowTheServersPages() {
        loginAdult();
        Activity help = openHelpCenter();
        tap(help, "userAgreementButton");
        assertPage(help, "用户协议", "https://sdk.gameservice.example/doc/protocol");
        // Closing the first page returns to the help list so the second button can be tapped.
        tap(help, "closeButton");
        tap(help, "privacyAgreementButton");
        assertPage(help, "隐私政策", "https://sdk.gameservice.example/doc/policy");
    }
}
