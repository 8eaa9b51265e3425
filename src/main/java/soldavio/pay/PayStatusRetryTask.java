/*
 * Delayed retry for an unpaid first status check: marks the shared order with level 30, then
 * queries its payment status again.
 */
package soldavio.pay;

import soldavio.util.SoldaVioUtils;

public class PayStatusRetryTask implements Runnable {

    public final PayStatusCallback callback;

    public PayStatusRetryTask(PayStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.payOrder.level = 30;
        SoldaVioUtils.queryPayStatus(callback.context, callback.payOrder);
    }
}
