/*
 * Receives the user-detail lookup started by the help-center customer-service button and closes
 * its loading dialog on either outcome. On failure it shows the server message in a toast.
 */
package soldavio.usercenter;

import android.widget.Toast;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class CustomerServiceRequestCallback implements ResultCallback {

    public final LoadingProgressDialog loadingDialog;
    public final HelpCenterFragment helpCenter;

    public CustomerServiceRequestCallback(HelpCenterFragment helpCenter, LoadingProgressDialog loadingDialog) {
        this.helpCenter = helpCenter;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFail(int code, String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        Toast.makeText(helpCenter.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        // The cast requires the handler to deliver a String. That string becomes the name passed
        // to the customer-service opener, along with a callback that wraps this one so that
        // failures can reach the help-center activity.
        String realName = (String) result;
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        SoldaVioUtils.openCustomerService(helpCenter.activity, realName, new CustomerServiceOpenCallback(this));
    }

}
