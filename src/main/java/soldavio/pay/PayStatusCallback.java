/*
 * Handles the answer to a payment status query and runs at most one retry. The first query runs
 * with payOrder.level 0; an error or unpaid status waits five seconds, sets level to 30 on the
 * same order and queries again. A paid status closes the shared loading dialog, removes the order
 * from order_verify_record and reports success to the global pay listener; a failure on the retry
 * records the order duration and reports failure.
 */
package soldavio.pay;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayStatusResponseModel;

import soldavio.api.ResultCallback;
import soldavio.config.ItemInfo;
import soldavio.db.DatabaseManager;
import soldavio.util.SoldaVioUtils;

public final class PayStatusCallback implements ResultCallback {

    public final Context context;
    public final ItemInfo payOrder;

    public PayStatusCallback(Context context, ItemInfo payOrder) {
        this.context = context;
        this.payOrder = payOrder;
    }

    @Override
    public void onFail(int code, String message) {
        SoldaVioUtils.logDebug("支付状态获取出错：" + message);

        // Level 0 marks the first query; any other value means the retry has already run, so this
        // branch ends the flow.
        if (payOrder.level == 0) {
            // 先做5秒后继续查询的逻辑
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry reuses this payOrder object, so the nonzero level makes its result
                    // take the final branch instead of scheduling another retry.
                    payOrder.level = 30;
                    SoldaVioUtils.queryPayStatus(context, payOrder);
                }
            }, 1000 * 5);
        } else {
            SoldaVioUtils.logDebug("再次查询订单状态出错");
            SoldaVioUtils.updateOrderDuration(context, payOrder.iconUrl, payOrder.level);
            // The dialog is a shared static; after cancelling it the reference is set to null.
            if (SoldaVioUtils.loadingDialog.isShowing()) {
                SoldaVioUtils.loadingDialog.cancel();
                SoldaVioUtils.loadingDialog = null;
            }

            if (SoldaVioSdkCallBackManager.payListener != null) {

                SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(payOrder.linkUrl, payOrder.imageUrl, "支付状态获取出错：" + message);
                SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);

            }

        }
    }

    @Override
    public void onSuccess(Object result) {

        SoldaVioPayStatusResponseModel responseModel = (SoldaVioPayStatusResponseModel) result;
        // Only status "2" counts as paid; every other value is handled as unpaid. data and its
        // status must be non-null.
        if (responseModel.data.getStatus().equals("2")) {

            //已支付
            SoldaVioUtils.logDebug("支付状态：已支付");
            if (SoldaVioUtils.loadingDialog.isShowing()) {
                SoldaVioUtils.loadingDialog.cancel();
                SoldaVioUtils.loadingDialog = null;
            }

            // 已支付的订单从待校验记录中删除
            SQLiteDatabase database = DatabaseManager.getInstance(context).database;
            // An exception during the delete is only printed and the transaction ends unmarked,
            // yet the success callback below still fires.
            database.beginTransaction();
            try {
                // The pending row is keyed by sdkOrderId, which holds payOrder.iconUrl.
                database.delete("order_verify_record", "sdkOrderId = ?", new String[]{payOrder.iconUrl});
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }

            if (SoldaVioSdkCallBackManager.payListener != null) {
                // 支付成功后的回调
                SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(payOrder.linkUrl, payOrder.imageUrl, "支付成功");
                SoldaVioSdkCallBackManager.payListener.onSuccess(payCallBackModel);

            }

        } else {
            //未支付
            SoldaVioUtils.logDebug("支付状态：未支付");
            if (payOrder.level == 0) {
                // The same five-second retry as in onFail, through PayStatusRetryTask, which also
                // sets level to 30 before querying.
                new Handler(Looper.getMainLooper()).postDelayed(new PayStatusRetryTask(this), 1000 * 5);
            } else {
                SoldaVioUtils.logDebug("两次查询结果：用户未支付");
                SoldaVioUtils.updateOrderDuration(context, payOrder.iconUrl, payOrder.level);
                if (SoldaVioUtils.loadingDialog.isShowing()) {
                    SoldaVioUtils.loadingDialog.cancel();
                    SoldaVioUtils.loadingDialog = null;
                }

                if (SoldaVioSdkCallBackManager.payListener != null) {

                    SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(payOrder.linkUrl, payOrder.imageUrl, "用户未支付");
                    SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);

                }

            }
        }
    }
}
