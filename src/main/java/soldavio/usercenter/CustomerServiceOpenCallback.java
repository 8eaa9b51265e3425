/*
 * Reports the result of opening customer service after the user-detail lookup: success is only
 * logged, and a failure message is shown in a toast on the help-center fragment's activity.
 */
package soldavio.usercenter;

import android.widget.Toast;

import soldavio.chat.ConsultListener;
import soldavio.util.SoldaVioUtils;

public class CustomerServiceOpenCallback implements ConsultListener {

    public final CustomerServiceRequestCallback callback;

    public CustomerServiceOpenCallback(CustomerServiceRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SoldaVioUtils.logDebug("成功打开客服");
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(callback.helpCenter.activity, msg, Toast.LENGTH_SHORT).show();
    }

}
