package soldavio.payment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.db.DatabaseManager;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class PaymentWebViewClient extends WebViewClient {

    /**
     * The fragment's shared fields are both read and written here, so its payModel and
     * orderResponse must be set before any callback runs.
     */
    public final PaymentWebFragment fragment;
    public final LoadingProgressDialog loadingDialog;
    public final SoldaVioUserModel userModel;

    public PaymentWebViewClient(
            PaymentWebFragment fragment, LoadingProgressDialog loadingDialog, SoldaVioUserModel userModel) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.userModel = userModel;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SoldaVioUtils.logDebug("url == " + url);
        // The dialog is cancelled for every URL seen here, including ones that are not
        // intercepted.
        if (loadingDialog.isShowing()) loadingDialog.cancel();

        // 通过跳转微信或者支付宝app的方式支付时的
        if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
            // The flag is raised before the attempt so that the finally block sees true unless the
            // catch clears it.
            PaymentWebFragment.setPayLaunched(fragment, true);

            try {
                PaymentWebFragment.setPayLaunched(fragment, true);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // startActivity throws ActivityNotFoundException when no app handles the scheme,
                // and the catch turns that into a not-installed message.
                fragment.startActivity(intent);
            } catch (Exception e) {
                PaymentWebFragment.setPayLaunched(fragment, false);
                e.printStackTrace();
                String message = e.getMessage();
                if (url.startsWith("weixin://")) {
                    message = "未安装微信";
                } else if (url.startsWith("alipays://")) {
                    message = "未安装支付宝";
                }
                fragment.errorMessage = message;
                SoldaVioUtils.logDebug(message);
            } finally {
                // The finally block runs for both outcomes: true saves the order, and false closes
                // the fragment, which then shows the stored message.
                if (fragment.payLaunched) {
                    // 调起支付界面，保存订单信息
                    SoldaVioUtils.logDebug("调起支付界面，保存订单信息");
                    String userId = userModel.getUserId();
                    String sdkOrderId = fragment.orderResponse.data.getCno();
                    String gameOrderId = fragment.payModel.getOrderId();
                    String productId = fragment.payModel.getProductId();
                    String productName = fragment.payModel.getProductName();
                    // A price such as "6.00" is stored as 6.0; a non-numeric price throws here,
                    // before the transaction begins.
                    float price = Float.parseFloat(fragment.orderResponse.data.getPrice());
                    String payType = fragment.orderResponse.data.getPaytype();
                    // No duration is known at this point, so 0 is stored.
                    int duration = 0;
                    SQLiteDatabase db = DatabaseManager.getInstance(fragment.activity).database;
                    // The row is committed only if setTransactionSuccessful is reached;
                    // endTransaction rolls back otherwise.
                    db.beginTransaction();  // 开始事务
                    try {
                        ContentValues map = new ContentValues();
                        map.put("userId", userId);
                        map.put("sdkOrderId", sdkOrderId);
                        map.put("gameOrderId", gameOrderId);
                        map.put("productId", productId);
                        map.put("productName", productName);
                        map.put("price", price);
                        map.put("payType", payType);
                        map.put("duration", duration);

                        // finishPayment later looks this row up by the same sdkOrderId.
                        db.insert("order_verify_record", null, map);
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        db.endTransaction();
                    }
                } else {
                    // 关闭支付界面，无需保存订单信息
                    SoldaVioUtils.logDebug("无法调起支付界面，不保存订单信息");
                    fragment.finishPayment();
                }
            }
            // Returning true stops the WebView from trying to load the app scheme itself.
            return true;
        } else if (url.startsWith("okgamepayover:")
                && fragment.orderResponse.data.getPaytype().equals("wxpay")) { // 微信支付的结果回调
            // For example, "okgamepayover:success" gives the tag "success"; for wxpay any other
            // tag counts as a failure with a fixed message.
            String tag = url.replace("okgamepayover:", "");
            if (tag.equals("success")) {
                PaymentWebFragment.setPayLaunched(fragment, true);
            } else {
                PaymentWebFragment.setPayLaunched(fragment, false);
                fragment.errorMessage = "调起微信支付失败";
            }
            fragment.finishPayment();
            return true;
        } else if (url.startsWith("okgamepayover:")
                && fragment.orderResponse.data.getPaytype().equals("alipay")) {
            // For alipay, a tag other than success leaves payLaunched and errorMessage as they
            // were, and finishPayment acts on that earlier state.
            String tag = url.replace("okgamepayover:", "");
            if (tag.equals("success")) {
                PaymentWebFragment.setPayLaunched(fragment, true);
            }
            fragment.finishPayment();
            return true;
        }
        // The default returns false, so the WebView loads ordinary URLs itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingDialog.isShowing()) loadingDialog.cancel();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!request.isForMainFrame()) return;
        if (loadingDialog.isShowing()) loadingDialog.cancel();
        // A load error of the page itself ends the payment, with the error text as the failure
        // message; a failed image or script on the page does not.
        String message = error.getDescription().toString();
        // The description is shown here and also stored, so finishPayment's failure branch shows
        // it again unless a payment app was already launched.
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
        SoldaVioUtils.logDebug(message);
        fragment.errorMessage = message;
        fragment.finishPayment();
    }

}
