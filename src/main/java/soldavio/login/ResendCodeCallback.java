/*
 * Handles the reply to a repeated SMS code request from PhoneBindFragment. Either outcome closes
 * the loading dialog if it is showing and toasts a message; only success starts the countdown.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.timer.countdown.CountdownTimer;

public class ResendCodeCallback implements ResultCallback {

    public final PhoneBindFragment owner;
    public final LoadingProgressDialog loadingDialog;

    public ResendCodeCallback(PhoneBindFragment fragment, LoadingProgressDialog loadingProgressDialog) {
        owner = fragment;
        loadingDialog = loadingProgressDialog;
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

        Toast.makeText(owner.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();

        // The 60 is passed unchanged to CountdownTimer.start, and the CodeCountdownListener
        // receives this callback, whose owner is the PhoneBindFragment that sent the request.
        CountdownTimer.start(60, new CodeCountdownListener(this));
    }
}
