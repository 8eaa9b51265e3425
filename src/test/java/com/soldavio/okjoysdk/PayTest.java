/*
 * Drives the SDK's pay API under Robolectric from a logged-in game activity. A pay listener turns
 * every callback into a line in the shared events list, so each test asserts on those strings and
 * on which dialogs and activities appear. The cashier WebView and the payment page are worked by
 * calling their WebViewClient directly with the custom-scheme URLs the pages would navigate to.
 * chooseWechat must run before paymentPage, and launchWallet expects the placed order's page to be
 * loaded. Other tests cover argument checks, the real-name gate, the pay-limit confirmation and
 * the minor age limits.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLoginListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;
import com.soldavio.okjoysdk.pay.activity.SoldaVioPayActivity;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;

import soldavio.db.DatabaseManager;
import soldavio.dialog.CustomTipsDialog;
import soldavio.payment.PaymentWebFragment;
import soldavio.storage.SdkConfig;
import standin.StandInServer;

public class PayTest extends SdkTestBase {

    /**
     * Records success and failure as "kind orderId productId msg", the exact shape every
     * awaitEvent and events assertion in this class compares against; tests call it before pay so
     * no callback is missed.
     */
    private void listen() {
        OKJOYSDK.getInstance().setPayListener(new SoldaVioSdkPayListener() {
            @Override
            public void onSuccess(SoldaVioSdkPayCallBackModel model) {
                events.add("success " + model.getOrderId() + " " + model.getProductId() + " " + model.getMsg());
            }

            @Override
            public void onFailure(SoldaVioSdkPayCallBackModel model) {
                events.add("failure " + model.getOrderId() + " " + model.getProductId() + " " + model.getMsg());
            }
        });
    }

    /**
     * Every field is filled, so a test triggers one specific check by blanking a single field or
     * swapping productId (p1 is expected to cost 6.00, p2 30.00).
     */
    static SoldaVioSdkPayModel order(String orderId) {
        SoldaVioSdkPayModel model = new SoldaVioSdkPayModel();
        model.setOrderId(orderId);
        model.setProductId("p1");
        model.setProductName("测试商品");
        model.setRoleId("r1");
        model.setRoleName("勇者");
        model.setServerId("s1");
        model.setServerName("一区");
        model.setRoleLevel("10");
        model.setExtraInfo("extra");
        return model;
    }

    /** The game pays for the order; the cashier page opens at the price and the player picks WeChat Pay on it. */
    static Activity chooseWechat(SdkTestBase test, SoldaVioSdkPayModel model, String price) {
        OKJOYSDK.getInstance().pay(test.game, "", model);
        Activity cashier = test.awaitStarted(SoldaVioPayActivity.class);
        WebView page = view(cashier, "webView");
        // The price is matched with an ampersand on both sides, so "6.00" cannot falsely match
        // inside a longer price such as "16.00".
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://phalapi.gamesdk.example/?productDesc="));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&price=" + price + "&"));
        // Feeding the okgamepay:wxpay URL straight into the client stands in for the player's tap
        // on the page; the client reacts by placing the order, which paymentPage then waits for.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "okgamepay:wxpay");
        return cashier;
    }

    /** Waits until the order chosen on the cashier is placed and its payment page is shown. */
    static PaymentWebFragment paymentPage(Activity cashier) {
        // The frame id is resolved by name from the cashier's own package at runtime.
        int frame = cashier.getResources().getIdentifier("contentFrame", "id", cashier.getPackageName());
        // Placing the order finishes later than the tap, so this polls until the frame holds a
        // PaymentWebFragment instead of checking once.
        await(() -> cashier.getFragmentManager().findFragmentById(frame) instanceof PaymentWebFragment);
        return (PaymentWebFragment) cashier.getFragmentManager().findFragmentById(frame);
    }

    /** chooseWechat until the order is placed and the payment page is shown. */
    static Activity placeOrder(SdkTestBase test, String orderId) {
        Activity cashier = chooseWechat(test, order(orderId), "6.00");
        paymentPage(cashier);
        return cashier;
    }

    /** The wallet row the SDK keeps for an order: "gameOrderId duration", or null. */
    private String walletRow(String cno) {
        // Rows are keyed by the SDK order number (cno); try-with-resources closes the cursor, and
        // no matching row gives null, as after a successful payment.
        try (Cursor cursor = DatabaseManager.getInstance(app).database.rawQuery(
                "select gameOrderId, duration from order_verify_record where sdkOrderId = ?", new String[]{cno})) {
            return cursor.moveToFirst() ? cursor.getString(0) + " " + cursor.getInt(1) : null;
        }
    }

    /** The payment page sends the player to WeChat; returns the page's client for its next navigation. */
    private WebViewClient launchWallet(Activity cashier, String cno) {
        WebView page = view(cashier, "webView");
        // The page URL must carry the cno the server issued for this order, tying the fragment to
        // the placed order.
        assertEquals("https://sdk.gamesdk.example/paypage?cno=" + cno, shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A weixin: URL must leave the WebView as an ACTION_VIEW intent; getNextStartedActivity
        // also takes it off the queue, so later checks only see newer starts.
        client.shouldOverrideUrlLoading(page, "weixin://pay?cno=" + cno);
        Intent wallet = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals("weixin://pay?cno=" + cno, wallet.getDataString());
        return client;
    }

    /** Waits for the latest tips dialog to show a message containing text. */
    static CustomTipsDialog tips(String text) {
        // Polls because tips appear after asynchronous replies; matching with contains lets
        // callers pass only part of a longer message.
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof CustomTipsDialog && dialog.isShowing()
                    && ((CustomTipsDialog) dialog).contentTextView.getText().toString().contains(text);
        });
        return (CustomTipsDialog) ShadowDialog.getLatestDialog();
    }

    private static void tapSure(String text) {
        tips(text).sureButton.performClick();
        // Running the main looper lets work posted by the click (callbacks, finishing the cashier,
        // starting screens) happen before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setAge(String age) {
        // Edits the stored user and saves it back, so the next pay call reads the new age.
        SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(app);
        user.setAge(age);
        SoldaVioCurrentUserManager.saveUser(app, user);
    }

    @Test
    public void wechatPaymentReportsSuccessOnceTheOrderIsPaid() {
        loginAdult();
        listen();
        Activity cashier = placeOrder(this, "g1");
        // This price comes from the server's order reply held by the fragment, not from the
        // cashier URL checked earlier.
        assertEquals("6.00", paymentPage(cashier).orderResponse.data.getPrice());
        String cno = StandInServer.orderCno("g1");
        WebViewClient client = launchWallet(cashier, cno);
        // Handing off to the wallet stores a record for the order with duration 0.
        assertEquals("g1 0", walletRow(cno));
        // A proxy request whose every method answers false, so isForMainFrame reports false and
        // the error counts as a failed sub-resource such as a picture.
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        client.onReceivedError(view(cashier, "webView"), picture, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_FILE_NOT_FOUND;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_FILE_NOT_FOUND";
            }
        });
        // A sub-resource error must leave the cashier open.
        assertFalse(cashier.isFinishing());

        // Once the server marks the order paid, the okgamepayover:success return makes the SDK
        // check it, report success, close the cashier and delete the record.
        StandInServer.markPaid(cno);
        client.shouldOverrideUrlLoading(view(cashier, "webView"), "okgamepayover:success");
        awaitEvent("success g1 p1 支付成功");
        assertTrue(cashier.isFinishing());
        assertNull(walletRow(cno));
    }

    @Test
    public void unpaidOrderFailsAfterOneRetryFiveSecondsLater() {
        loginAdult();
        listen();
        Activity cashier = placeOrder(this, "g2");
        String cno = StandInServer.orderCno("g2");
        // Here the order is never marked paid, so the check after the return finds it unpaid.
        launchWallet(cashier, cno).shouldOverrideUrlLoading(view(cashier, "webView"), "okgamepayover:success");

        long now = SystemClock.uptimeMillis();
        // Waits until the SDK has scheduled a task at least 5000 ms ahead, its retry; no callback
        // has been sent yet at that point.
        await(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= now + 5000);
        assertTrue(events.isEmpty());
        // Advancing the clock 5 s runs the retry; still unpaid, it reports failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitEvent("failure g2 p1 用户未支付");
        // After the failure the record stays, with its duration now 30.
        assertEquals("g2 30", walletRow(cno));
    }

    @Test
    public void payChecksLoginFieldsAndProduct() throws Exception {
        listen();
        OKJOYSDK.getInstance().pay(game, "", order("g3"));
        // Read right after pay without waiting, so the not-logged-in failure is reported
        // synchronously.
        assertEquals("failure g3 p1 支付失败：SDK未登录", events.get(0));

        loginAdult();
        for (String field : new String[]{"productId", "orderId", "roleId", "roleName", "serverId", "extraInfo"}) {
            SoldaVioSdkPayModel model = order("g3");
            // Blanks the model's public field of that name by reflection; each of the six fields
            // must yield its own failure naming it.
            SoldaVioSdkPayModel.class.getField(field).set(model, "");
            OKJOYSDK.getInstance().pay(game, "", model);
            assertTrue(events.get(events.size() - 1).endsWith("支付失败：" + field + " 不能为空"));
        }
        SoldaVioSdkPayModel unknown = order("g3");
        unknown.setProductId("p9");
        OKJOYSDK.getInstance().pay(game, "", unknown);
        // An unknown product is only reported later, so the test waits for it.
        awaitEvent("failure g3 p9 商品不存在");
        // 1 not-logged-in + 6 blank fields + 1 unknown product = 8 events, and none of them opened
        // a screen.
        assertEquals(8, events.size());
        assertNull(shadowOf(app).getNextStartedActivity());

        SoldaVioSdkPayModel diamonds = order("g3");
        diamonds.setProductId("p2");
        Activity cashier = chooseWechat(this, diamonds, "30.00");
        assertEquals("30.00", paymentPage(cashier).orderResponse.data.getPrice());
        // Builds a fresh cashier from the same intent and recreates it, as on a configuration
        // change.
        Activity recreated = Robolectric.buildActivity(SoldaVioPayActivity.class, cashier.getIntent()).setup().recreate().get();
        // After recreation exactly one fragment must exist, so restoring does not stack a second
        // one.
        assertEquals(1, recreated.getFragmentManager().getFragments().size());
        assertTrue(shadowOf((WebView) view(recreated, "webView")).getLastLoadedUrl().contains("&price=30.00&"));
    }

    @Test
    public void orderWithoutRealNameOffersTheRealNameScreen() {
        // Both server flags are set before initSdk so the SDK starts with them off.
        StandInServer.set("iscopyright", "0");
        StandInServer.set("isantiaddiction", "0");
        initSdk();
        OKJOYSDK.getInstance().setLoginListener(new SoldaVioSdkLoginListener() {
            @Override
            public void onSuccess(SoldaVioSdkLoginCallBackModel model) {
                events.add("login");
            }

            @Override
            public void onFailure(SoldaVioSdkLoginCallBackModel model) {
                events.add("login failure");
            }
        });
        OKJOYSDK.getInstance().login(game);
        tap(awaitStarted(SoldaVioLoginActivity.class), "visitorButton");
        // Backing out of the real-name screen still completes login, leaving an unverified
        // visitor.
        tap(awaitStarted(SoldaVioRealNameActivity.class), "backButton");
        awaitEvent("login");
        listen();

        Activity cashier = chooseWechat(this, order("g4"), "6.00");
        // The cashier still opens; the real-name failure comes after WeChat is chosen.
        awaitEvent("failure g4 p1 请先完成实名认证");
        tapSure("请先完成实名认证");
        assertTrue(cashier.isFinishing());
        // Confirming the tip closes the cashier and opens the real-name screen with isPay set.
        assertTrue(awaitStarted(SoldaVioRealNameActivity.class).getIntent().getBooleanExtra("isPay", false));
    }

    @Test
    public void payLimitConfirmsAndReportsTheServersVerdict() {
        loginAdult();
        listen();
        // Creates order g5 on the server while the pay limit is still off.
        placeOrder(this, "g5");
        // With the pay limit on, pay asks for confirmation and then reports the server's verdict
        // in a tip instead of opening the cashier.
        SdkConfig.payLimitEnabled = true;

        OKJOYSDK.getInstance().pay(game, "", order("g5"));
        // Cancelling sends no callback, which the single event checked below confirms.
        tips("是否确定支付？").cancelButton.performClick();
        OKJOYSDK.getInstance().pay(game, "", order("g5"));
        tapSure("是否确定支付？");
        CustomTipsDialog unpaid = tips("订单未支付");
        // The unpaid tip's sure button is constrained to bgImageView's left edge.
        assertEquals(app.getResources().getIdentifier("bgImageView", "id", app.getPackageName()),
                ((ConstraintLayout.LayoutParams) unpaid.sureButton.getLayoutParams()).leftToLeft);
        tapSure("订单未支付");
        assertEquals("failure g5 p1 订单未支付", String.join(",", events));

        // After marking g5 paid, the same confirmation path now reports success.
        StandInServer.markPaid(StandInServer.orderCno("g5"));
        OKJOYSDK.getInstance().pay(game, "", order("g5"));
        tapSure("是否确定支付？");
        tapSure("支付成功");
        assertEquals("success g5 p1 支付成功", events.get(1));

        // After logout the confirmation is still shown, and the failure carries the server's
        // user-not-found message.
        OKJOYSDK.getInstance().logout(game);
        OKJOYSDK.getInstance().pay(game, "", order("g5"));
        tapSure("是否确定支付？");
        tapSure("用户不存在");
        assertEquals("failure g5 p1 用户不存在", events.get(2));
    }

    @Test
    public void minorPayLimitStopsUnderEightWarnsOlderMinorsAndLetsEighteenPay() {
        loginAdult();
        listen();
        // With the minor limit on, pay first checks the stored user's age.
        SdkConfig.minorPayLimitEnabled = true;

        setAge("7");
        // Age 7 is blocked: the tip's full text becomes the failure message and no screen opens.
        OKJOYSDK.getInstance().pay(game, "", order("g6"));
        String tip = tips("本游戏不为未满8周岁的用户提供游戏充值服务").contentTextView.getText().toString();
        tapSure(tip);
        assertEquals("failure g6 p1 " + tip, String.join(",", events));
        assertNull(shadowOf(app).getNextStartedActivity());

        setAge("8");
        // Ages 8 and 16 only get a warning with a cap (50 and 100 yuan); confirming continues to
        // the cashier.
        OKJOYSDK.getInstance().pay(game, "", order("g6"));
        tapSure("单次充值金额不得超过50元人民币");
        awaitStarted(SoldaVioPayActivity.class);

        setAge("16");
        OKJOYSDK.getInstance().pay(game, "", order("g6"));
        tapSure("单次充值金额不得超过100元人民币");
        awaitStarted(SoldaVioPayActivity.class);

        setAge("18");
        // At 18 no tip is shown and the only event is the age-7 failure.
        OKJOYSDK.getInstance().pay(game, "", order("g6"));
        awaitStarted(SoldaVioPayActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CustomTipsDialog && d.isShowing()));
        assertEquals(1, events.size());
    }
}
