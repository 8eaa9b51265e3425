/*
 * Handles the reply to the first SMS code request from MainLoginFragment. On failure it closes the
 * dialog and toasts the server message. On success it builds PhoneCodeLoginFragment with the phone
 * in its arguments under "phone", starts the 60-second countdown, shows that fragment and then
 * toasts a confirmation.
 */
package soldavio.login;

import android.os.Bundle;
import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.activity.BaseFragment;
import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.timer.countdown.CountdownTimer;

public class SendCodeCallback implements ResultCallback {

    public final MainLoginFragment owner;
    public final LoadingProgressDialog loadingDialog;
    /**
     * Used only to fill the next page's arguments; the reply body itself is not read.
     */
    public final String phone;

    public SendCodeCallback(MainLoginFragment fragment, LoadingProgressDialog loadingProgressDialog, String phoneString) {
        owner = fragment;
        loadingDialog = loadingProgressDialog;
        phone = phoneString;
    }

    @Override
    public void onFail(int code, String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        final SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) o;

        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        BaseFragment fragment = new PhoneCodeLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);

        // No listener is passed here, unlike ResendCodeCallback, which passes a
        // CodeCountdownListener.
        CountdownTimer.start(60, null);
        owner.showFragment(fragment, true);
        Toast.makeText(owner.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
    }
}
